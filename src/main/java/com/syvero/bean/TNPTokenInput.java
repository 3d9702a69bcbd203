package com.syvero.bean;

/**
 * The cypher text of the visitor, exchanged for a neighbourhood token.
 */
public class TNPTokenInput {
    public String cypherText;
}
