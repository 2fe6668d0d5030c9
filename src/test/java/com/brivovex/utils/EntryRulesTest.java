/*
 * Robolectric tests of the input rules behind the entry forms. RegexUtils handle and email checks
 * are run against accepted and rejected samples. PhoneTextWatcher must reformat a phone EditText
 * as digits arrive and enable its paired send button only once ten digits are in.
 * StringUtils.filterDigits must keep every digit and drop spaces, brackets, dashes, dots and a
 * plus sign.
 */
package com.brivovex.utils;

import android.widget.Button;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/**
 * The rules the entry forms rest on: handle and email checks, phone formatting and digit filtering.
 */
@RunWith(RobolectricTestRunner.class)
public class EntryRulesTest {

    @Test
    public void handlesAndEmailsAreCheckedBeforeTheyAreSent() {
        // Dots, underscores and a 30-character handle are accepted, while the 31-character sample
        // below is rejected, so 30 is the longest accepted length shown here.
        for (String good : new String[]{"zoe", "zoe.z_1", "abcdefghijabcdefghijabcdefghij"}) {
            assertTrue(good, RegexUtils.isValidUserName(good));
        }
        // Rejected samples: two characters, a space, a leading @, a non-ASCII letter, 31
        // characters, and the empty string.
        for (String bad : new String[]{"zo", "zoe z", "@zoe", "zoë", "abcdefghijabcdefghijabcdefghij1", ""}) {
            assertFalse(bad, RegexUtils.isValidUserName(bad));
        }
        assertTrue(RegexUtils.isValidEmail("zoe.z+1@mail.example.com"));
        for (String bad : new String[]{"zoe", "zoe@", "@example.com", "zoe@example", "zoe @example.com", ""}) {
            assertFalse(bad, RegexUtils.isValidEmail(bad));
        }
    }

    @Test
    public void thePhoneIsFormattedAsTypedSentAsDigitsAndSendWaitsForTenDigits() {
        EditText phone = new EditText(RuntimeEnvironment.getApplication());
        Button send = new Button(RuntimeEnvironment.getApplication());
        // The watcher is attached to both views, and send starts disabled before anything is
        // typed.
        phone.addTextChangedListener(new PhoneTextWatcher(phone, send));
        assertFalse(send.isEnabled());
        // Each pair is what setText receives and what the field must then show; for example,
        // 2125550 becomes (212) 555-0.
        String[][] typed = {{"2", "(2"}, {"212", "(212"}, {"2125", "(212) 5"}, {"212555", "(212) 555"},
                {"2125550", "(212) 555-0"}, {"212555010", "(212) 555-010"}};
        for (String[] step : typed) {
            phone.setText(step[0]);
            assertEquals(step[1], phone.getText().toString());
            assertFalse(step[0], send.isEnabled());
        }
        // An eleventh digit is dropped: 21255501019 shows as (212) 555-0101, send is enabled, and
        // the cursor sits at the end.
        phone.setText("21255501019");
        assertEquals("(212) 555-0101", phone.getText().toString());
        assertTrue(send.isEnabled());
        assertEquals(phone.length(), phone.getSelectionEnd());
        // Deleting back over the closing bracket leaves the digits, not a stuck bracket.
        phone.setText("(212)");
        assertEquals("(212", phone.getText().toString());
        assertFalse(send.isEnabled());
        phone.setText("");
        assertEquals("", phone.getText().toString());
        // What is sent: the digits alone.
        assertEquals("2125550101", StringUtils.filterDigits("(212) 555-0101"));
        assertEquals("12125550101", StringUtils.filterDigits("+1 212.555.0101 "));
    }
}
