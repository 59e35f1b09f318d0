/*
 * Holds the fixed list of built-in languages and turns user input into language codes. normalize
 * maps English names and a few Mandarin aliases to codes and fixes the case of a region part.
 * isCodeAllowed then checks the result against a two-or-three-letter pattern. find and next pick
 * entries by code or by position.
 */
package com.veltalor.forodrentongues.tongue;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public final class TongueList {
    /**
     * Order here sets the order next cycles through; find compares entries by code.
     */
    private static final List<Tongue> BUILT_INS = new ArrayList<Tongue>();

    static {
        BUILT_INS.add( new Tongue( "English", "en" ) );
        BUILT_INS.add( new Tongue( "Mandarin", "zh-CN" ) );
        BUILT_INS.add( new Tongue( "Spanish", "es" ) );
        BUILT_INS.add( new Tongue( "French", "fr" ) );
        BUILT_INS.add( new Tongue( "Russian", "ru" ) );
        BUILT_INS.add( new Tongue( "German", "de" ) );
        BUILT_INS.add( new Tongue( "Czech", "cs" ) );
        BUILT_INS.add( new Tongue( "Japanese", "ja" ) );
        BUILT_INS.add( new Tongue( "Italian", "it" ) );
        BUILT_INS.add( new Tongue( "Turkish", "tr" ) );
        BUILT_INS.add( new Tongue( "Korean", "ko" ) );
        BUILT_INS.add( new Tongue( "Polish", "pl" ) );
        BUILT_INS.add( new Tongue( "Dutch", "nl" ) );
        BUILT_INS.add( new Tongue( "Swedish", "sv" ) );
        BUILT_INS.add( new Tongue( "Finnish", "fi" ) );
        BUILT_INS.add( new Tongue( "Romanian", "ro" ) );
        BUILT_INS.add( new Tongue( "Hungarian", "hu" ) );
    }

    private TongueList() {
    }

    /**
     * Normalizes value, falling back to fallback when the result fails isCodeAllowed, then matches
     * built-in codes ignoring case. A valid code not in the list gives a new Tongue using the code
     * as its name: "Chinese" yields Mandarin, "pt-br" yields a Tongue named "pt-BR", and "x1" with
     * fallback "en" yields English. The fallback itself is not checked.
     */
    public static Tongue find( String value, String fallback ) {
        String code = normalizeOrDefault( value, fallback );
        for ( int i = 0; i < BUILT_INS.size(); i++ ) {
            Tongue tongue = BUILT_INS.get( i );
            if ( tongue.getCode().equalsIgnoreCase( code ) ) {
                return tongue;
            }
        }
        return new Tongue( code, code );
    }

    /**
     * Returns the entry after current, wrapping from Hungarian back to English. A current equal to
     * no entry counts as index 0, so it moves to Mandarin.
     */
    public static Tongue next( Tongue current ) {
        int index = 0;
        for ( int i = 0; i < BUILT_INS.size(); i++ ) {
            if ( BUILT_INS.get( i ).equals( current ) ) {
                index = i;
                break;
            }
        }
        return BUILT_INS.get( ( index + 1 ) % BUILT_INS.size() );
    }

    public static String[] codes() {
        String[] codes = new String[BUILT_INS.size()];
        for ( int i = 0; i < BUILT_INS.size(); i++ ) {
            codes[i] = BUILT_INS.get( i ).getCode();
        }
        return codes;
    }

    public static String normalizeOrDefault( String value, String fallback ) {
        String code = normalize( value );
        return isCodeAllowed( code ) ? code : fallback;
    }

    public static boolean isCodeAllowed( String code ) {
        // Two or three lower-case letters, optionally a dash and two upper-case letters: "en" and
        // "zh-CN" pass, while "zh-cn", "eng-USA" and the empty string do not.
        return code != null && code.matches( "[a-z]{2,3}(-[A-Z]{2})?" );
    }

    /**
     * Returns "" for null, otherwise trims and lower-cases, so names match in any case, e.g. "
     * FRENCH " gives "fr".
     */
    public static String normalize( String value ) {
        if ( value == null ) {
            return "";
        }
        String text = value.trim();
        String lower = text.toLowerCase( Locale.ROOT );
        if ( "english".equals( lower ) ) {
            return "en";
        }
        if ( "mandarin".equals( lower ) || "chinese".equals( lower ) || "zh".equals( lower ) || "zh_cn".equals( lower )
                || "cn".equals( lower ) ) {
            return "zh-CN";
        }
        if ( "spanish".equals( lower ) ) {
            return "es";
        }
        if ( "french".equals( lower ) ) {
            return "fr";
        }
        if ( "russian".equals( lower ) ) {
            return "ru";
        }
        if ( "german".equals( lower ) ) {
            return "de";
        }
        if ( "czech".equals( lower ) ) {
            return "cs";
        }
        if ( "japanese".equals( lower ) ) {
            return "ja";
        }
        if ( "italian".equals( lower ) ) {
            return "it";
        }
        if ( "turkish".equals( lower ) ) {
            return "tr";
        }
        if ( "korean".equals( lower ) ) {
            return "ko";
        }
        if ( "polish".equals( lower ) ) {
            return "pl";
        }
        if ( "dutch".equals( lower ) ) {
            return "nl";
        }
        if ( "swedish".equals( lower ) ) {
            return "sv";
        }
        if ( "finnish".equals( lower ) ) {
            return "fi";
        }
        if ( "romanian".equals( lower ) ) {
            return "ro";
        }
        if ( "hungarian".equals( lower ) ) {
            return "hu";
        }
        // Region part of a code is upper-cased, e.g. "pt-br" becomes "pt-BR"
        int dash = lower.indexOf( '-' );
        // dash > 0 skips a leading dash; all text after the first dash is upper-cased, so
        // "en-us-x" becomes "en-US-X", which isCodeAllowed then rejects.
        if ( dash > 0 ) {
            return lower.substring( 0, dash ) + "-" + lower.substring( dash + 1 ).toUpperCase( Locale.ROOT );
        }
        return lower;
    }
}
