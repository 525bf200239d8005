/*
 * Decrypts a stream made of 8-byte blocks. Each block is read from a buffered copy of the input
 * and decrypted with BlockCipher.decipher, using the key data held in a CipherKey. In mode 2, each
 * decrypted block is also XORed with the previous ciphertext block, or with the IV for the first
 * block. fillBuffer is the one refill point used by read, available and skip. It keeps one byte of
 * lookahead so it can tell when the block just decrypted is the last one, whose final byte gives
 * the number of padding bytes to hide.
 */
package com.velvetec.internal;

import java.io.BufferedInputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Decrypts a stream of 8-byte blocks; mode 2 chains the blocks in CBC mode.
 */
public final class BlockInputStream extends FilterInputStream {

  /**
   * Marks that no lookahead byte has been fetched yet; it cannot clash with the values read()
   * returns, which are -1 through 255.
   */
  private static final int UNKNOWN = Integer.MAX_VALUE;

  /**
   * Holds the byte that follows the current block, or -1 at end of input; its sign decides whether
   * the current block is the last, padded one.
   */
  public int pendingByte = UNKNOWN;

  public final int rounds;
  public CipherKey crc;
  public byte[] block;
  public byte[] iv;
  public byte[] previousBlock;
  /**
   * Two-slot output of decipher: after each call, slot 0 and slot 1 hold the decrypted halves of
   * the block.
   */
  public int[] counters;
  public int bufPos;
  public int bufLen;
  /**
   * Only the value 2 changes behaviour; any other value decrypts each block on its own, with no
   * chaining.
   */
  public int mode;

  public BlockInputStream(
      InputStream in, int[] key, byte[] iv, int rounds, boolean useIV, int mode)
      throws IOException {
    // The 4096-byte buffer matters because fillBuffer reads the lookahead one byte at a time.
    super(new BufferedInputStream(in, 4096));
    // Clamp the number of rounds to the range 3..16.
    this.rounds = Math.min(Math.max(rounds, 3), 16);

    block = new byte[8];
    this.iv = new byte[8];
    previousBlock = new byte[8];
    counters = new int[2];
    // Both start at 8, so the first fillBuffer sees a used-up block and loads a real one.
    bufPos = 8;
    bufLen = 8;

    this.mode = mode;
    // The caller's iv must hold at least 8 bytes in mode 2; it is copied, so later chaining
    // updates leave the caller's array alone.
    if (mode == 2) {
      System.arraycopy(iv, 0, this.iv, 0, 8);
    }

    // The key schedule is built from the clamped round count, not the value passed in.
    crc = new CipherKey(key, this.rounds, true, false);
  }

  /** Refills the block buffer once it is consumed and returns the number of valid bytes in it. */
  public final int fillBuffer() throws IOException {
    // The first byte is fetched lazily on the first call.
    if (pendingByte == UNKNOWN) {
      pendingByte = in.read();
    }
    // A new block is loaded only once every byte of the current one is used; otherwise the same
    // bufLen is returned.
    if (bufPos == 8) {
      // The lookahead byte becomes byte 0 of the new block, so only 7 more bytes are read.
      block[0] = (byte) pendingByte;
      if (pendingByte >= 0) {
        int p = 1;
        // it is guaranteed that p <= len.
        int len = 8;
        do {
          // This loops because read may return fewer bytes than asked for.
          int n = in.read(block, p, len - p);
          if (n <= 0) {
            break;
          }
          p += n;
        } while (p < len);
        // If the input ends partway through a block, that partial block is rejected.
        if (p < len) {
          throw new IllegalStateException("unexpected block size");
        }
        processBlock();
        // Peeks one byte past the block to learn whether this block is the last one.
        pendingByte = in.read();
        bufPos = 0;
        // Example: a last block ending in 3 gives bufLen 5, which hides three padding bytes.
        bufLen = pendingByte < 0 ? (8 - (block[7] & 0xFF)) : 8;
      } else {
        // An empty input, or a last block with a pad byte of 0 that has been fully read, reaches
        // this branch.
        throw new IllegalStateException("unexpected block size");
      }
    }
    return bufLen;
  }

  @Override
  public final int available() throws IOException {
    fillBuffer();
    return bufLen - bufPos;
  }

  /**
   * Decrypts/unmixes a block.
   */
  public final void processBlock() {
    // Keeps the ciphertext, because decryption overwrites block in place and chaining needs the
    // ciphertext as the next IV.
    if (mode == 2) {
      System.arraycopy(block, 0, previousBlock, 0, block.length);
    }

    // Read the block as two big-endian ints.
    int v0 = (block[0] << 24 & ~0xFFFFFF) + (block[1] << 16 & 0xFF0000)
        + (block[2] << 8 & 0xFF00) + (block[3] & 0xFF);
    // The masks stop sign extension of the signed bytes from spilling into the higher bits.
    int v1 = (~0xFFFFFF & block[4] << 24) + (0xFF0000 & block[5] << 16)
        + (0xFF00 & block[6] << 8) + (block[7] & 0xFF);
    // decipher returns nothing; it writes its result into counters.
    BlockCipher.decipher(v0, v1, false, rounds, crc.key, crc.delta, counters);
    int v0Final = counters[0];
    int v1Final = counters[1];

    // Write int to bytes
    block[0] = (byte) (v0Final >> 24);
    block[1] = (byte) (v0Final >> 16);
    block[2] = (byte) (v0Final >> 8);
    block[3] = (byte) (v0Final);
    block[4] = (byte) (v1Final >> 24);
    block[5] = (byte) (v1Final >> 16);
    block[6] = (byte) (v1Final >> 8);
    block[7] = (byte) (v1Final);

    // The plaintext is the decrypted block XOR the previous ciphertext block, or the starting IV
    // for the first block.
    if (mode == 2) {
      for (int i = 0; i < 8; i++) {
        block[i] ^= iv[i];
      }
      // The ciphertext block becomes the next IV.
      System.arraycopy(previousBlock, 0, iv, 0, previousBlock.length);
    }
  }

  @Override
  public final boolean markSupported() {
    return false;
  }

  @Override
  public final int read() throws IOException {
    // After a refill, bufPos >= bufLen only happens at the end of the data.
    fillBuffer();
    if (bufPos >= bufLen) {
      return -1;
    }
    return block[bufPos++] & 0xFF;
  }

  @Override
  public final long skip(long len) throws IOException {
    long pos = 0;
    // Skips by decrypting byte by byte, so chaining and padding detection stay correct; it returns
    // fewer than len at end of data.
    while (pos < len && -1 != read()) {
      ++pos;
    }
    return pos;
  }

  @Override
  public final int read(byte b[], int off, int len) throws IOException {
    int p = off;
    while (p < off + len) {
      fillBuffer();
      if (bufPos >= bufLen) {
        if (p == off) {
          return -1;
        }
        // This equals p - off, the number of bytes copied; for example, off 2 with a stop at p 7
        // gives 5.
        return len - (off + len - p);
      }
      b[p++] = block[bufPos++];
    }
    // When len is 0, this returns 0 without touching the stream.
    return len;
  }
}
