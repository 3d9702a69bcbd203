/*
 * Pins BJFeedUtils's feed id rules by example: card type from the id's prefix, the tag and the
 * placeholder ids, ids and feed ids in both directions, enter type, the new card type, and the
 * SQLite LIKE escape.
 */
package com.syvero.toon.business.basicmodule.feed;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

/** Feed id rules: the prefix gives the card type and enter type; ids and feed ids convert both ways. */
@RunWith(RobolectricTestRunner.class)
public class BJFeedUtilsTest {

    @Test
    public void cardTypeFromPrefixTagAndPlaceholders() {
        assertEquals("1", BJFeedUtils.getCardType("c_1"));
        assertEquals("2", BJFeedUtils.getCardType("o_1"));
        assertEquals("3", BJFeedUtils.getCardType("s_1"));
        assertEquals("5", BJFeedUtils.getCardType("g_1"));
        assertEquals("9", BJFeedUtils.getCardType("p_1"));
        // An unknown prefix such as x_, or an id with no prefix such as "-5", falls back to type
        // "1".
        assertEquals("1", BJFeedUtils.getCardType("x_1"));
        assertEquals("1", BJFeedUtils.getCardType("-5"));
        // The two-argument form with this tag gives "103" for an o_ id instead of "2".
        assertEquals("103", BJFeedUtils.getCardType("o_1", "便民服务"));
        // The un_auth and authed placeholders come back unchanged, and null comes back as null.
        assertEquals("un_auth", BJFeedUtils.getCardType("un_auth"));
        assertEquals("authed", BJFeedUtils.getCardType("authed"));
        assertNull(BJFeedUtils.getCardType(null));
    }

    @Test
    public void idsConvertBothWays() {
        assertEquals("123", BJFeedUtils.getCardId("c_123"));
        assertEquals("ab", BJFeedUtils.getCardId("ab"));
        assertEquals("o_42", BJFeedUtils.getFeedId("42", "2"));
        // Card type "5" has no feed id form here, so the result is empty.
        assertEquals("", BJFeedUtils.getFeedId("42", "5"));
        assertEquals(4, BJFeedUtils.getEnterType("o_42"));
        // An empty id gives enter type 1. An o_ id gives 4, and enter type "4" puts the o_ prefix
        // back, while "7" leaves the id bare.
        assertEquals(1, BJFeedUtils.getEnterType(""));
        assertEquals("o_42", BJFeedUtils.getToFeedId("4", "42"));
        assertEquals("42", BJFeedUtils.getToFeedId("7", "42"));
        assertEquals("102", BJFeedUtils.getNewCardType("c_1", "102"));
        // "102" is kept as the new type, but "104" falls back to the c_ prefix's type "1".
        assertEquals("1", BJFeedUtils.getNewCardType("c_1", "104"));
        // Each _, / and % gets a / in front of it and each ' is doubled, so "a_b'c/d%" becomes
        // "a/_b''c//d/%".
        assertEquals("a/_b''c//d/%", BJFeedUtils.sqLiteEscape("a_b'c/d%"));
    }
}
