package com.caltelix.movienmasti.entity.news;

/**
 * One entry of the list that OnlineNewsApiInterface.getOnlineNewsSingleList answers for a news
 * link. The app reads none of its fields (OnlineNewsSingleActivity shows the News it is given).
 */
public class NewsSingle {
}
