/*
 * Exposes a card count, the CardView at each position, and a maximum elevation factor that can be
 * read and set.
 */
package com.calvenor.krunner.widget;

import android.support.v7.widget.CardView;

public interface CardAdapter {

  int getCount();
  int getMaxElevationFactor();
  void setMaxElevationFactor(int maxElevationFactor);
  CardView getCardViewAt(int position);
}
