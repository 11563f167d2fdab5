/*
 * Serializable type for the city average price that declares no fields or methods of its own.
 */
package com.dalbevex.api.bean;

import java.io.Serializable;

/**
 * 城市均价
 */
public class SyCityPriceImage implements Serializable {
	private static final long serialVersionUID = 8289725438213462617L;
}
