package app.core;

/**
 * Gathers incoming data into its own buffer and passes a chunk to the attached downstream sink
 * once the buffer reaches limit. Each attach() serves exactly one handoff.
 */
public class LimitedSink implements Sink {

  Sink downstream;
  int limit;
  Buffer buffer;

  public LimitedSink() {
    buffer = new Buffer();
  }

  public void attach(int limit, Sink downstream) {
    assert this.downstream == null;

    this.limit = limit;
    this.downstream = downstream;

    assert !buffer.isEmpty();
    buffer.reset();
  }

  private boolean writeChunk(SourceSegment sourceSegment) {
    if (limit > buffer.size())
      return false;

    Sink downstream = this.downstream;
    // downstream is cleared before the handoff, so the write loop stops until attach() is called
    // again.
    this.downstream = null;
    downstream.write(sourceSegment, buffer);

    assert !buffer.isEmpty();

    return true;
  }

  @Override
  public void write(SourceSegment source, Buffer data) {
    assert downstream != null;

    do {
      // Copies only as much as still fits under limit. For example, with limit=100, 30 already
      // buffered and 200 available, 70 bytes are copied.
      int toRead = Math.min(data.size(), limit - buffer.size());
      data.copyTo(buffer, toRead);
      data.size();
    } while (writeChunk(source) && downstream != null);
    data.size();
  }
}
