package com.braterex.tv88.model.login;

import dagger.internal.Factory;

public final class UserInfo_Factory implements Factory<UserInfo> {
  @Override
  public UserInfo get() {
    return newInstance();
  }

  public static UserInfo_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static UserInfo newInstance() {
    return new UserInfo();
  }

  private static final class InstanceHolder {
    private static final UserInfo_Factory INSTANCE = new UserInfo_Factory();
  }
}
