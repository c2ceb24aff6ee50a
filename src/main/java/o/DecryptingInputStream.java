/*
 * Turns a stream of fixed-size blocks of 4 to 8 bytes back into plain bytes, XOR-ing each chosen
 * block with one word of a four-word generator state from RandomState. Every read path goes
 * through fillBuffer, which loads a whole block only when the current one is used up. It keeps one
 * byte of lookahead in pending, so it can tell the final block and strip its padding.
 */
package o;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

public class DecryptingInputStream extends FilterInputStream {
 private static final int CHECK_MARKER_COUNT = 100;
 /**
  * Sentinel for "no lookahead read yet"; the underlying read returns only 0 to 255 or -1, so it
  * never collides.
  */
 private static final int MARKER_MID_CHUNK = Integer.MAX_VALUE;
 private byte[] buffer;
 private int counter = 1;
 private short cycle;
 private int limit;
 private long[] state;
 private long[] carries;
 private int pending = MARKER_MID_CHUNK;
 private int position;
 private final int blockSize;
 private final int encryptedBlocks;
 private final int blockPeriod;

 public DecryptingInputStream(InputStream inputStream, int stateSeed, int carrySeedHigh, short requestedBlockSize, int carrySeedLow, int seedMask) throws IOException {
  this(inputStream, stateSeed, carrySeedHigh, requestedBlockSize, carrySeedLow, seedMask, CHECK_MARKER_COUNT, CHECK_MARKER_COUNT);
 }

 public DecryptingInputStream(InputStream inputStream, int stateSeed, int carrySeedHigh, short requestedBlockSize, int carrySeedLow, int seedMask, int encryptedBlocks, int blockPeriod) throws IOException {
  super(new BufferedInputStream(inputStream, 4096));
  // The requested size is clamped to 4..8, for example 2 becomes 4, 12 becomes 8 and 6 stays 6.
  short size = (short) Math.min(Math.max(requestedBlockSize, (short) 4), (short) 8);
  this.blockSize = size;
  this.buffer = new byte[size];
  this.state = new long[4];
  this.carries = new long[4];
  // Starting with position equal to blockSize makes the first read load a block.
  this.position = this.blockSize;
  this.limit = this.blockSize;
  this.state = RandomState.seedState(stateSeed ^ seedMask, size ^ seedMask);
  this.carries = RandomState.seedState(carrySeedHigh ^ seedMask, carrySeedLow ^ seedMask);
  this.encryptedBlocks = encryptedBlocks;
  this.blockPeriod = blockPeriod;
 }

 @Override
 public int available() throws IOException {
  fillBuffer();
  return this.limit - this.position;
 }

 private void decryptBlock() {
  RandomState.advanceState(this.state, this.carries, this.cycle);
  for (int index = 0; index < this.blockSize; index++) {
   byte[] bytes = this.buffer;
   // Byte index selects bits index*8 upward of the current state word; with at most 8 bytes the
   // shift stays within the 64-bit long.
   bytes[index] = (byte) (bytes[index] ^ ((this.state[this.cycle] >> (index * 8)) & 255));
  }
  this.cycle = (short) ((this.cycle + 1) % 4);
 }

 private int fillBuffer() throws IOException {
  if (this.pending == MARKER_MID_CHUNK) {
   this.pending = this.in.read();
  }
  if (this.position == this.blockSize) {
   this.buffer[0] = (byte) this.pending;
   int first = this.pending;
   // A missing lookahead byte at a block boundary throws, including an empty underlying stream on
   // its first read.
   if (first < 0) {
    throw new IllegalStateException("unexpected block size");
   }
   int filled = 1;
   do {
    // Loops because a single read may return fewer bytes than asked.
    int read = this.in.read(this.buffer, filled, this.blockSize - filled);
    if (read <= 0) {
     break;
    }
    filled += read;
   } while (filled < this.blockSize);
   if (filled < this.blockSize) {
    throw new IllegalStateException("unexpected block size");
   }
   // Only the first encryptedBlocks blocks of every blockPeriod blocks are encrypted.
   if (this.encryptedBlocks == this.blockPeriod) {
    decryptBlock();
   } else {
    // With encryptedBlocks 2 and blockPeriod 5, blocks 1 and 2 are decrypted, 3 to 5 pass through,
    // then counter returns to 1.
    if (this.counter <= this.encryptedBlocks) {
     decryptBlock();
    }
    advanceCounter();
   }
   // One byte of the next block is read now, so end of input marks this block as the last.
   int next = this.in.read();
   this.pending = next;
   this.position = 0;
   if (next < 0) {
    // The last byte of the final block holds the padding length.
    int size = this.blockSize;
    // Padding is read after decryption; with blockSize 8 and a final byte of 3, limit becomes 5.
    this.limit = size - (this.buffer[size - 1] & 255);
   } else {
    this.limit = this.blockSize;
   }
  }
  return this.limit;
 }

 private void advanceCounter() {
  int current = this.counter;
  if (current < this.blockPeriod) {
   this.counter = current + 1;
  } else {
   this.counter = 1;
  }
 }

 @Override
 public int read() throws IOException {
  fillBuffer();
  int current = this.position;
  if (current >= this.limit) {
   return -1;
  }
  byte[] bytes = this.buffer;
  this.position = current + 1;
  return bytes[current] & 255;
 }

 @Override
 public int read(byte[] target, int offset, int length) throws IOException {
  int end = offset + length;
  int index = offset;
  while (index < end) {
   fillBuffer();
   int current = this.position;
   if (current >= this.limit) {
    // Returns the bytes copied so far, which equals index minus offset, or -1 if none were.
    return index == offset ? -1 : length - (end - index);
   }
   byte[] bytes = this.buffer;
   this.position = current + 1;
   target[index] = bytes[current];
   index++;
  }
  return length;
 }

 @Override
 public long skip(long count) throws IOException {
  long skipped = 0;
  // Skips by decrypting byte by byte, so skipped blocks still advance the generator state.
  while (skipped < count && read() != -1) {
   skipped++;
  }
  return skipped;
 }

 @Override
 public boolean markSupported() {
  return false;
 }
}
