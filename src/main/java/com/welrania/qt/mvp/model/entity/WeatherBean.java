/*
 * Read-only weather description and temperature, both kept as strings.
 */
package com.welrania.qt.mvp.model.entity;

public class WeatherBean {
    private String weather;
    private String temperature;

    public String getWeather() {
        return weather;
    }

    public String getTemperature() {
        return temperature;
    }
}
