package com.brarofen.log;

import java.io.OutputStream;

/**
 * Responsible for storing and recovering log files.
 *
 */
interface LogStorage {

    /**
     * add an event to storage
     */
    public void addEvent(LogEventModel event);

    /**
     * output the events to an OutputStream.
     * @param stream The output.
     */
    public long output(OutputStream stream);

    /**
     * restore the output.
     *
     */
    public void restoreOutput(long outputId);

    /**
     * delete the output.
     */
    public void deleteOutput(long outputId);

}
