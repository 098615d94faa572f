package com.nortedex.insideride.adapter;

/**
 * WeightDialog keeps a field of this type; its weights are picked on a number picker, so the
 * adapter holds nothing.
 */
public class WeightAdapter {
}
