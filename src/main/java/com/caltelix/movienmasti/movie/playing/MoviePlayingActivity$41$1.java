package com.caltelix.movienmasti.movie.playing;

import java.util.Map;

/**
 * Verifies a top-up using the token from data, then calls access$4200 with the same amount and
 * token.
 */
class MoviePlayingActivity$41$1 implements java.lang.Runnable {

	final com.caltelix.movienmasti.movie.playing.MoviePlayingActivity$41 parent;
	final Map data;

	MoviePlayingActivity$41$1(com.caltelix.movienmasti.movie.playing.MoviePlayingActivity$41 p1, java.util.Map p2) {
		super();
		this.parent = p1;
		this.data = p2;
		return;
	}

	@Override
	public void run() {
		// A missing "token" entry passes null to both calls. A value that is not a String throws
		// at the cast.
		com.caltelix.movienmasti.movie.playing.MoviePlayingActivity.access$4100(this.parent.this$0).verifyKhaltiTopUp(this.parent.this$0.AUTHORIZATION, this.parent.val$amount, (String) this.data.get("token"));
		com.caltelix.movienmasti.movie.playing.MoviePlayingActivity.access$4200(this.parent.this$0, this.parent.val$amount, (String) this.data.get("token"));
		return;
	}
}
