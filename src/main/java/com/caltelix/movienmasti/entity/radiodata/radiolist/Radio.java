package com.caltelix.movienmasti.entity.radiodata.radiolist;

import com.caltelix.movienmasti.fm.SingleFm;

/**
 * A station of the radio list (RadioListData). It is the same thing as an FM station, so it is
 * one.
 */
public class Radio extends SingleFm {
}
