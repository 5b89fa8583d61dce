/*
 * Three user kinds with no codes attached, just plain constants.
 */
package com.calvenor.krunner.enums;

public enum UserType {
    Member,
    CivilServant, //公务员
    Auditor //稽察人员
}
