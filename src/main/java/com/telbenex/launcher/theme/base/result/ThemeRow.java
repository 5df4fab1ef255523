package com.telbenex.launcher.theme.base.result;

/**
 * One row of the result list: up to three themes; the second and third slots may be empty.
 */
class ThemeRow {
    private final ThemeItem first;
    private ThemeItem second;
    private ThemeItem third;

    ThemeRow(ThemeItem first, ThemeItem second, ThemeItem third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    ThemeItem getFirstItem() {
        return first;
    }

    ThemeItem getSecond() {
        return second;
    }

    void setSecond(ThemeItem second) {
        this.second = second;
    }

    ThemeItem getThird() {
        return third;
    }

    void setThird(ThemeItem third) {
        this.third = third;
    }
}
