/*
 * Runs each TextFilter InputFilter through a real EditText, so the result is what a user would
 * see. setText passes the whole string through the filter, and the cases show each filter keeping
 * an input whole or dropping all of it. pwCheck is tested separately on whole passwords.
 */
package com.braterex.tv88.etc.textfilter

import android.text.InputFilter
import android.widget.EditText
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The sign-up form's input rules: what each field's filter lets in, and the password rule. */
@RunWith(RobolectricTestRunner::class)
class TextFilterTest {

  /**
   * A fresh EditText is made for each call, so no filter or text carries over between cases.
   */
  private fun typed(filter: InputFilter, text: String): String =
    EditText(ApplicationProvider.getApplicationContext()).apply {
      filters = arrayOf(filter)
      setText(text)
    }.text.toString()

  @Test
  fun filtersLetInOnlyTheirCharacters() {
    assertEquals("홍길동", typed(TextFilter.getNameFilter(), "홍길동"))
    assertEquals("Kim", typed(TextFilter.getNameFilter(), "Kim"))
    // One space and one digit make the name filter drop the whole text, not just those characters.
    assertEquals("", typed(TextFilter.getNameFilter(), "Kim 1"))
    assertEquals("member01", typed(TextFilter.getIdFilter(), "member01"))
    assertEquals("", typed(TextFilter.getIdFilter(), "Member01"))
    assertEquals("a b!", typed(TextFilter.getPwFilter(), "a b!"))
    // Spaces are kept inside a password, as in "a b!", but a text of spaces alone is dropped.
    assertEquals("", typed(TextFilter.getPwFilter(), "   "))
  }

  @Test
  fun passwordNeedsLetterDigitAndSign() {
    // Each failing case lacks exactly one class: a sign, a letter or a digit.
    assertTrue(TextFilter.pwCheck("member1!"))
    assertFalse(TextFilter.pwCheck("member12"))
    assertFalse(TextFilter.pwCheck("12345678!"))
    assertFalse(TextFilter.pwCheck("member!!"))
  }
}
