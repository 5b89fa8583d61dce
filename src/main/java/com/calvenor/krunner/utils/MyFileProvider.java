/*
 * Inherits all FileProvider behaviour unchanged, under a class name of its own.
 */
package com.calvenor.krunner.utils;

import android.support.v4.content.FileProvider;

public class MyFileProvider extends FileProvider {

}
