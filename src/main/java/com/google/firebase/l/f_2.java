package com.google.firebase.l;

/**
 * Tells which heartbeats are due for a given tag.
 */
public interface f_2 {

	a  a(String heartBeatTag);

	/**
	 * Which heartbeats are due: none, the tag's own, the global one, or both.
	 */
	enum a {
		/**
		 * COMBINED's code 3 is the sum of SDK 1 and GLOBAL 2.
		 */
		NONE(0),
		SDK(1),
		GLOBAL(2),
		COMBINED(3)
		;

		private final int i;

		a(int code) {
			this.i = code;
		}

		public int c() {
			return i;
		}
	}
}
