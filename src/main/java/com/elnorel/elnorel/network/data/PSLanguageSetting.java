package com.elnorel.elnorel.network.data;

public class PSLanguageSetting {
}
