package com.fennemex.app.domain;

public class SearchProductRequest542 {
}
