/*
 * The single dialog entrance animation this enum names.
 */
package com.dalbevex.esferp.util;

/**
 * NiftyDialogBuilder的出现动画
 */
public enum Effectstype {
    Slidetop
}
