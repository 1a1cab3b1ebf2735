package com.caltelix.movienmasti.entity.livetv;

/**
 * A programme list that EpgToDvrConversion takes; it reads none of its members.
 */
public class EpgList {
}
