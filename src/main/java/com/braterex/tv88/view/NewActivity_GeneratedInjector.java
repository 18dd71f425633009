package com.braterex.tv88.view;

public interface NewActivity_GeneratedInjector {
  void injectNewActivity(NewActivity newActivity);
}
