package com.my.target.ads;

/**
 * Stand-in for the myTarget SDK's reward, handed to RewardedAdListener.onReward. The plug-in reads
 * nothing from it.
 */
public class Reward {
}
