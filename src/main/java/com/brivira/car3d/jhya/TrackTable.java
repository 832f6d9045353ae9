/*
 * Fills a fixed 23x11 table once in a static block; row 0 and columns 4 to 9 stay 0.
 */
package com.brivira.car3d.jhya;

/**
 * The coins a career track pays: row t + 1 for track t; [0] survival, [1]..[3] first to third
 * place, [10] chase. Later tracks pay more.
 */
final class TrackTable
{
    private static final int[][] REWARDS = new int[23][11];

    static
    {
        for (int row = 1; row < REWARDS.length; row++)
        {
            // For example, row 3 is track 2, with base 20000. First place pays 60000; survival,
            // second place and chase pay 40000; third place pays 20000.
            int base = 10000 + (row - 1) * 5000;
            REWARDS[row][0] = base * 2;
            REWARDS[row][1] = base * 3;
            REWARDS[row][2] = base * 2;
            REWARDS[row][3] = base;
            REWARDS[row][10] = base * 2;
        }
    }

    final int[][] values = REWARDS;
}
