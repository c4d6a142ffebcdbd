/*
 * Carries the ten values of one weather push as numbered int fields with matching getters;
 * toString prints them in order for logs. The fields are named only by position, so the order the
 * constructor receives is the whole contract between the code that fills this object and the code
 * that packs the bytes.
 */
package device.command;

/** Weather pushed to the watch (command 0x0A): today's icon code, temperature, low and high, then icon, low and high for the next two days. */
public final class WeatherUiState {
    /**
     * In the class comment's order, fields 1 to 4 are today's icon code, current temperature, low
     * and high.
     */
    public int weatherByte1;
    public int weatherByte2;
    public int weatherByte3;
    public int weatherByte4;
    /**
     * Fields 5 to 7 are the next day's icon, low and high, and fields 8 to 10 the day after's;
     * those two days carry no current temperature.
     */
    public int weatherByte5;
    public int weatherByte6;
    public int weatherByte7;
    public int weatherByte8;
    public int weatherByte9;
    public int weatherByte10;

    /**
     * Ten int parameters in field order; each is stored unchanged, with no narrowing to a byte
     * here.
     */
    public WeatherUiState(int weatherByte1, int weatherByte2, int weatherByte3, int weatherByte4, int weatherByte5, int weatherByte6, int weatherByte7, int weatherByte8, int weatherByte9, int weatherByte10) {
        this.weatherByte1 = weatherByte1;
        this.weatherByte2 = weatherByte2;
        this.weatherByte3 = weatherByte3;
        this.weatherByte4 = weatherByte4;
        this.weatherByte5 = weatherByte5;
        this.weatherByte6 = weatherByte6;
        this.weatherByte7 = weatherByte7;
        this.weatherByte8 = weatherByte8;
        this.weatherByte9 = weatherByte9;
        this.weatherByte10 = weatherByte10;
    }

    public int getWeatherByte1() {
        return weatherByte1;
    }

    public int getWeatherByte2() {
        return weatherByte2;
    }

    public int getWeatherByte3() {
        return weatherByte3;
    }

    public int getWeatherByte4() {
        return weatherByte4;
    }

    public int getWeatherByte5() {
        return weatherByte5;
    }

    public int getWeatherByte6() {
        return weatherByte6;
    }

    public int getWeatherByte7() {
        return weatherByte7;
    }

    public int getWeatherByte8() {
        return weatherByte8;
    }

    public int getWeatherByte9() {
        return weatherByte9;
    }

    public int getWeatherByte10() {
        return weatherByte10;
    }

    @Override
    public String toString() {
        return "WeatherUiState(" + "weatherByte1=" + weatherByte1 + ", " + "weatherByte2=" + weatherByte2 + ", " + "weatherByte3=" + weatherByte3 + ", " + "weatherByte4=" + weatherByte4 + ", " + "weatherByte5=" + weatherByte5 + ", " + "weatherByte6=" + weatherByte6 + ", " + "weatherByte7=" + weatherByte7 + ", " + "weatherByte8=" + weatherByte8 + ", " + "weatherByte9=" + weatherByte9 + ", " + "weatherByte10=" + weatherByte10 + ")";
    }
}
