package com.braterex.tv88.view;

import com.braterex.tv88.model.login.UserInfo;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  private final Provider<UserInfo> userInfoProvider;

  public MainFragment_MembersInjector(Provider<UserInfo> userInfoProvider) {
    this.userInfoProvider = userInfoProvider;
  }

  public static MembersInjector<MainFragment> create(Provider<UserInfo> userInfoProvider) {
    return new MainFragment_MembersInjector(userInfoProvider);
  }

  @Override
  public void injectMembers(MainFragment instance) {
    injectUserInfo(instance, userInfoProvider.get());
  }

  public static void injectUserInfo(MainFragment instance, UserInfo userInfo) {
    instance.userInfo = userInfo;
  }
}
