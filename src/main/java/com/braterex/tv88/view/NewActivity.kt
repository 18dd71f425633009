/*
 * Shows the activity_main_new layout through data binding as a Hilt entry-point activity.
 */
package com.braterex.tv88.view

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.braterex.tv88.R

import dagger.hilt.android.AndroidEntryPoint

@AndroidEntryPoint(AppCompatActivity::class)
class NewActivity : Hilt_NewActivity() {
  override fun onCreate(savedInstanceState: Bundle?) {
    // The Hilt-generated base performs injection here, so it has to run before the layout is set.
    super.onCreate(savedInstanceState)
    DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_main_new)
  }
}
