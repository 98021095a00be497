package com.ralsatra.vinscanner;

/**
 * Data-binding variable ids of this module, regenerated with the app's values as the app build does
 * for its library modules, so every module's BR agrees with com.evvitia.BR.
 */
public class BR {
  public final static int _all = 0;

  public final static int adapter = 1;

  public final static int callable = 2;

  public final static int clicker = 3;

  public final static int createdAt = 4;

  public final static int customerId = 5;

  public final static int dailyInfo = 6;

  public final static int error = 7;

  public final static int id = 8;

  public final static int isDefault = 9;

  public final static int isLoading = 10;

  public final static int itemAnimator = 11;

  public final static int lastFour = 12;

  public final static int layoutManager = 13;

  public final static int listener = 14;

  public final static int media = 15;

  public final static int message = 16;

  public final static int phone = 17;

  public final static int progressItem = 18;

  public final static int providerPhone = 19;

  public final static int showTimer = 20;

  public final static int status = 21;

  public final static int text = 22;

  public final static int timer = 23;

  public final static int token = 24;

  public final static int updatedAt = 25;

  /**
   * ProcessingVinActivity takes viewModel from com.ralsatra.vinscanner.BR, which is a separate
   * class from this one.
   */
  public final static int viewModel = 26;

  public final static int visible = 27;
}
