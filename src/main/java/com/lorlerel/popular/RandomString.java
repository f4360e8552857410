package com.lorlerel.popular;

import java.util.Random;

public class RandomString {

    private static final String string = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz";
    private static StringBuilder stringBuilder;
    private static Random random;


    public RandomString() {
    }


    /**
     * Each of the len characters is picked uniformly from the 62 digits and letters; len 0 gives
     * an empty string, and a negative len makes the StringBuilder constructor throw.
     */
    public static String randomString(int len) {

        random = new Random();
        stringBuilder = new StringBuilder(len);

        for (int i = 0; i < len; i++)
            stringBuilder.append(string.charAt(random.nextInt(string.length())));

        return stringBuilder.toString();
    }

}
