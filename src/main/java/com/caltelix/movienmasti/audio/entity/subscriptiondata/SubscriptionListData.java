package com.caltelix.movienmasti.audio.entity.subscriptiondata;

import com.caltelix.movienmasti.entity.packagedata.Package;

/**
 * A music (Geet) subscription package of audios/packages: a package like the others, so it is
 * one.
 */
public class SubscriptionListData extends Package {
}
