package com.veltalor.forodrentongues.tongue;

/**
 * A language: the name shown to the player and the code sent to the translator.
 */
public final class Tongue {
    private final String name;
    private final String code;

    /**
     * Neither argument is checked, so either may be null.
     */
    public Tongue( String name, String code ) {
        this.name = name;
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public String getCode() {
        return code;
    }
}
