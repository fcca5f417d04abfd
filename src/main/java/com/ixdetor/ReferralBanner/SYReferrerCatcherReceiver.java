package com.ixdetor.ReferralBanner;

public class SYReferrerCatcherReceiver {
}
