/*
 * Store ids 0 to 6, with CurrentStore picking which one applies, plus mutable flags for optional
 * buttons.
 */
package com.belrivan.fourinarowhdff;

class Store 
{
		/**
		 * Legal before GOOGLE's declaration, since GOOGLE is a compile-time constant.
		 */
		public static int CurrentStore = Store.GOOGLE;
		public static final int GOOGLE = 0;
		public static final int AMAZON = 1;
		public static final int SYNAPSY = 2;
		public static final int SAMSUNG = 3;
		public static final int BARNESNOBLE = 4;
		public static final int M2CAN = 5;
		public static final int WILDTAGENT = 6;
		public static boolean btnMoreESGames = true;
		public static boolean btnTwitter = false;
		public static boolean btnFacebook = false;

}
