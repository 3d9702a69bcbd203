/*
 * Declares an empty class with no fields or methods of its own.
 */
package com.syvero.toon.business.municipalwallet.qrcodescan.bean;

public class TransportUserInput {
}
