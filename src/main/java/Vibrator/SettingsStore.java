/*
 * Saves and restores a GameScreen's settings, plus numbered custom lists of integer pairs, using
 * MIDP record stores, and reads one bundled text resource. Settings live as one fixed 383-byte
 * record in the store "SETTINGS.DAT", where each setting has a fixed byte offset. loadSettings
 * copies that record into the owner's fields, or fills in defaults when the store is empty or the
 * record has another size. saveSettings builds the same layout from the owner's fields and
 * replaces the store, so the two methods must agree on every offset. Custom lists go in stores
 * named "CUSTOM" followed by an index, as a count followed by 8 bytes per entry.
 */
package Vibrator;

import java.io.DataInputStream;
import java.util.Vector;

import javax.microedition.rms.RecordStore;

public final class SettingsStore
{
  /**
   * Screen whose fields every load and save method reads or writes, and whose logError receives
   * the messages from caught exceptions.
   */
  private GameScreen owner;

  public SettingsStore(GameScreen owner)
  {
    this.owner = owner;
  }

  /**
   * Reads the bundled resource "/get" to its end, widening each byte to one char with no charset
   * decoding. Any exception, such as the resource being absent, is swallowed and yields an empty
   * string.
   */
  public final String readResourceText() {
    try {
      DataInputStream dis = new DataInputStream(getClass().getResourceAsStream("/get"));
      StringBuffer sb = new StringBuffer();
      int ch;
      while ((ch = dis.read()) != -1)
      {
        sb.append((char)ch);
      }
      return sb.toString();
    }
    catch (Exception e)
    {
    }
    return "";
  }

  /**
   * Returns true when defaults were applied or an error was caught, and false only when a saved
   * record was read. The parameter is not consulted.
   */
  final boolean loadSettings(boolean flag)
  {
    try
    {
      // Opening with create set to true makes an empty store on first run, which sends control
      // into the defaults branch below.
      RecordStore store = RecordStore.openRecordStore("SETTINGS.DAT", true);
      if (store.getNumRecords() == 0)
      {
        // no saved settings yet: fill in defaults
        store.closeRecordStore();
        this.owner.mode = 0;
        // Font size follows screen width: for example, width 360 is not above 400 but is above
        // 300, so it gets 3, while width 240 gets 2.
        if (this.owner.screenWidth > 400)
        {
          this.owner.fontSize = 4;
        }
        else
        {
          if (this.owner.screenWidth > 300)
            this.owner.fontSize = 3;
          else
            this.owner.fontSize = 2;
        }
        this.owner.soundEnabled = true;
        // Page scrolling is a static setting on TextLayout, so it is shared by all instances; it
        // defaults to off on touch devices and on otherwise.
        if (this.owner.hasPointerEvents())
          TextLayout.scrollByPage = false;
        else {
          TextLayout.scrollByPage = true;
        }
        this.owner.volume = 0;
        this.owner.vibrationEnabled = false;
        this.owner.showHints = false;
        this.owner.score = 0;
        this.owner.lives = 0;
        this.owner.startLevel = 5;
        // Width 360 is above 350 and gets 3; width 320 gets 2.
        if (this.owner.screenWidth > 350)
          this.owner.maxLevel = 3;
        else {
          this.owner.maxLevel = 2;
        }
        this.owner.playerSpeed = 1;
        // Either dimension is enough: a 128x160 screen is not wider than 140, but it is taller
        // than 155, so it gets full screen.
        if ((this.owner.screenWidth > 140) || (this.owner.screenHeight > 155))
          this.owner.fullScreen = true;
        else {
          this.owner.fullScreen = false;
        }
        this.owner.drawGrid = true;
        this.owner.autoFire = false;
        this.owner.pauseOnBlur = false;
        this.owner.showScore = true;
        this.owner.smoothScroll = true;
        this.owner.fadeSteps = 5;
        this.owner.vibrateOnHit = true;
        this.owner.flagK = false;
        this.owner.kValue = 0;
        this.owner.flagL = false;
        this.owner.lValue = 0;
        this.owner.flagM = false;
        this.owner.mValue = 0;
        this.owner.flagN = false;
        this.owner.hValue = 1;
        this.owner.playerName = null;
        this.owner.secondName = null;
        this.owner.bestTime = 0L;
        this.owner.timeLimit = 60;
        this.owner.delay = 110;
        this.owner.tickRate = 1;
        this.owner.statA = 0;
        this.owner.statB = 0;
        this.owner.statC = 0;
        this.owner.statD = 0;
        this.owner.statE = 0;
        this.owner.statF = 0;
        this.owner.statG = 2000000000;
        this.owner.statH = 0;
        this.owner.statI = 0;
        this.owner.statJ = 0;
        this.owner.statK = 0;
        this.owner.statL = 0;
        this.owner.statM = 0;
        this.owner.statN = 0;
        this.owner.statO = 0;
        // This default is taken from the owner rather than fixed here.
        this.owner.statP = this.owner.defaultStatP;
        this.owner.flagP = false;
        this.owner.flagO = false;
        this.owner.label = null;
        this.owner.statQ = 0;
        this.owner.statR = 0;
        this.owner.statS = 0;
        this.owner.flagQ = false;
        // The empty store is left in place, so nothing is written until saveSettings runs.
        return true;
      }
      // Only record id 1 is read. saveSettings recreates the store before adding its record, so
      // its single record gets that id.
      byte[] f = new byte[store.getRecordSize(1)];
      store.getRecord(1, f, 0);
      store.closeRecordStore();
      // A record of any other length is treated as unreadable and sent to the reset path below.
      if (f.length == 383)
      {
        // Offsets 0 to 29 hold one byte per setting. Every boolean is read back as true for any
        // nonzero byte.
        this.owner.mode = f[0];
        this.owner.fontSize = f[1];
        if (f[2] == 0)
          this.owner.soundEnabled = false;
        else
          this.owner.soundEnabled = true;
        if (f[3] == 0)
          TextLayout.scrollByPage = false;
        else
          TextLayout.scrollByPage = true;
        this.owner.volume = f[4];
        if (f[5] == 0)
          this.owner.vibrationEnabled = false;
        else
          this.owner.vibrationEnabled = true;
        if (f[6] == 0)
          this.owner.showHints = false;
        else
          this.owner.showHints = true;
        this.owner.score = f[7];
        this.owner.lives = f[8];
        this.owner.startLevel = f[9];
        this.owner.maxLevel = f[10];
        this.owner.playerSpeed = f[11];
        if (f[12] == 0)
          this.owner.fullScreen = false;
        else
          this.owner.fullScreen = true;
        if (f[14] == 0)
          this.owner.drawGrid = false;
        else
          this.owner.drawGrid = true;
        if (f[16] == 0)
          this.owner.autoFire = false;
        else
          this.owner.autoFire = true;
        if (f[17] == 0)
          this.owner.pauseOnBlur = false;
        else
          this.owner.pauseOnBlur = true;
        if (f[18] == 0)
          this.owner.showScore = false;
        else
          this.owner.showScore = true;
        if (f[19] == 0)
          this.owner.smoothScroll = false;
        else
          this.owner.smoothScroll = true;
        this.owner.fadeSteps = f[20];
        if (f[21] == 0)
          this.owner.vibrateOnHit = false;
        else
          this.owner.vibrateOnHit = true;
        if (f[22] == 0)
          this.owner.flagK = false;
        else
          this.owner.flagK = true;
        this.owner.kValue = f[23];
        if (f[24] == 0)
          this.owner.flagL = false;
        else
          this.owner.flagL = true;
        this.owner.lValue = f[25];
        if (f[26] == 0)
          this.owner.flagM = false;
        else
          this.owner.flagM = true;
        this.owner.mValue = f[27];
        if (f[28] == 0)
          this.owner.flagN = false;
        else
          this.owner.flagN = true;
        this.owner.hValue = f[29];
        // A zero length is read as null. Because an empty string is also saved with length 0, it
        // comes back as null.
        if ((f[30] == 0) && (f[31] == 0))
        {
          this.owner.playerName = null;
        }
        else
        {
          // byte length, then two bytes per char, low byte first
          int j = ByteUtil.bytesToShort(f[30], f[31]);
          StringBuffer stringbuffer = new StringBuffer();
          // The loop body advances k a second time, so each pass consumes one byte pair. For
          // example, "Ann" is saved with length 6, and k takes the values 32, 34 and 36, giving
          // three chars.
          for (int k = 32; k < 32 + j; k++)
          {
            int b1 = f[(k++)];
            int b2 = f[k];
            // Adding 256 turns a negative signed byte back into 0 to 255. For example, byte -1
            // becomes 255, so the pair (65, 0) gives char 65 and (-1, 0) gives 255.
            int i = (b2 >= 0 ? b2 : b2 + 256) << 8;
            i += (b1 >= 0 ? b1 : b1 + 256);
            stringbuffer.append((char)i);
          }
          this.owner.playerName = stringbuffer.toString();
        }
        // The second name uses the same encoding, with its length at 160 and 161 and its chars
        // from 162. That leaves bytes up to 225, room for 32 chars before bestTime starts.
        if ((f[160] == 0) && (f[161] == 0))
        {
          this.owner.secondName = null;
        }
        else
        {
          int j = ByteUtil.bytesToShort(f[160], f[161]);
          StringBuffer stringbuffer = new StringBuffer();
          for (int k = 162; k < 162 + j; k++)
          {
            int b1 = f[(k++)];
            int b2 = f[k];
            int i = (b2 >= 0 ? b2 : b2 + 256) << 8;
            i += (b1 >= 0 ? b1 : b1 + 256);
            stringbuffer.append((char)i);
          }
          this.owner.secondName = stringbuffer.toString();
        }
        // The eight bytes from 226 to 233 hold a long, built by ByteUtil in the same order that
        // longToBytes writes it in saveSettings.
        this.owner.bestTime = ByteUtil.bytesToLong(f[226], f[227], f[228], f[229], f[230], f[231], f[232], f[233]);
        // The byte holds half the time limit. For example, 60 is saved as 30 and read back as 30
        // << 1 = 60, while an odd value such as 61 also comes back as 60.
        this.owner.timeLimit = (f[234] << 1);
        // Four-byte ints follow at 235 and then from 240. Each stat occupies the next four bytes,
        // up to statP at 300 to 303.
        this.owner.delay = ByteUtil.bytesToInt(f[235], f[236], f[237], f[238]);
        this.owner.tickRate = f[239];
        this.owner.tickRate = 1;
        this.owner.statA = ByteUtil.bytesToInt(f[240], f[241], f[242], f[243]);
        this.owner.statB = ByteUtil.bytesToInt(f[244], f[245], f[246], f[247]);
        this.owner.statC = ByteUtil.bytesToInt(f[248], f[249], f[250], f[251]);
        this.owner.statD = ByteUtil.bytesToInt(f[252], f[253], f[254], f[255]);
        this.owner.statE = ByteUtil.bytesToInt(f[256], f[257], f[258], f[259]);
        this.owner.statF = ByteUtil.bytesToInt(f[260], f[261], f[262], f[263]);
        this.owner.statG = ByteUtil.bytesToInt(f[264], f[265], f[266], f[267]);
        this.owner.statH = ByteUtil.bytesToInt(f[268], f[269], f[270], f[271]);
        this.owner.statI = ByteUtil.bytesToInt(f[272], f[273], f[274], f[275]);
        this.owner.statJ = ByteUtil.bytesToInt(f[276], f[277], f[278], f[279]);
        this.owner.statK = ByteUtil.bytesToInt(f[280], f[281], f[282], f[283]);
        this.owner.statL = ByteUtil.bytesToInt(f[284], f[285], f[286], f[287]);
        this.owner.statM = ByteUtil.bytesToInt(f[288], f[289], f[290], f[291]);
        this.owner.statN = ByteUtil.bytesToInt(f[292], f[293], f[294], f[295]);
        this.owner.statO = ByteUtil.bytesToInt(f[296], f[297], f[298], f[299]);
        this.owner.statP = ByteUtil.bytesToInt(f[300], f[301], f[302], f[303]);
        if (f[304] == 0)
          this.owner.flagP = false;
        else
          this.owner.flagP = true;
        if (f[305] == 0)
          this.owner.flagO = false;
        else
          this.owner.flagO = true;
        // The label uses the same length-then-pairs encoding from 306. Its chars start at 308, and
        // bytes up to 369 give room for 31 chars before statQ.
        if ((f[306] == 0) && (f[307] == 0))
        {
          this.owner.label = null;
        }
        else
        {
          int j = ByteUtil.bytesToShort(f[306], f[307]);
          StringBuffer stringbuffer = new StringBuffer();
          for (int k = 308; k < 308 + j; k++)
          {
            int b1 = f[(k++)];
            int b2 = f[k];
            int i = (b2 >= 0 ? b2 : b2 + 256) << 8;
            i += (b1 >= 0 ? b1 : b1 + 256);
            stringbuffer.append((char)i);
          }
          this.owner.label = stringbuffer.toString();
        }
        this.owner.statQ = ByteUtil.bytesToInt(f[370], f[371], f[372], f[373]);
        this.owner.statR = ByteUtil.bytesToInt(f[374], f[375], f[376], f[377]);
        this.owner.statS = ByteUtil.bytesToInt(f[378], f[379], f[380], f[381]);
        // Byte 382 is the last one in the 383-byte record.
        if (f[382] == 0)
          this.owner.flagQ = false;
        else
          this.owner.flagQ = true;
        // False tells the caller that saved values, not defaults, are now in place.
        return false;
      }
      // record has an unexpected size: drop it and start over with defaults
      RecordStore.deleteRecordStore("SETTINGS.DAT");
      // Because the store was just deleted, this call recreates it empty, takes the defaults
      // branch and applies defaults. The caller then gets true.
      loadSettings(false);
      return true;
    }
    catch (Exception e)
    {
      // On any failure, such as a short record read or an RMS error, the owner may be left with
      // only some fields set.
      this.owner.logError("Error in loadSettings: " + e.toString());
    }
    return true;
  }

  /**
   * Rebuilds the complete 383-byte settings record from the owner's fields and stores it as the
   * only record of a fresh store.
   */
  final void saveSettings()
  {
    try
    {
      // Deleting first ensures the record added below gets id 1, which is the id loadSettings
      // reads. The exception when no store exists yet, as on first save, is ignored.
      RecordStore.deleteRecordStore("SETTINGS.DAT");
    }
    catch (Exception e)
    {
    }
    try
    {
      // The size must stay exactly 383, because loadSettings discards a record of any other
      // length.
      byte[] f = new byte[383];
      f[0] = this.owner.mode;
      f[1] = this.owner.fontSize;
      // Booleans are written as 0 or 1. The reader accepts any nonzero byte as true.
      if (!this.owner.soundEnabled)
        f[2] = 0;
      else
        f[2] = 1;
      if (!TextLayout.scrollByPage)
        f[3] = 0;
      else
        f[3] = 1;
      f[4] = this.owner.volume;
      if (!this.owner.vibrationEnabled)
        f[5] = 0;
      else
        f[5] = 1;
      if (!this.owner.showHints)
        f[6] = 0;
      else
        f[6] = 1;
      f[7] = this.owner.score;
      f[8] = this.owner.lives;
      f[9] = this.owner.startLevel;
      f[10] = this.owner.maxLevel;
      f[11] = this.owner.playerSpeed;
      if (!this.owner.fullScreen)
        f[12] = 0;
      else
        f[12] = 1;
      f[13] = 0;
      if (!this.owner.drawGrid)
        f[14] = 0;
      else
        f[14] = 1;
      f[15] = 0;
      if (!this.owner.autoFire)
        f[16] = 0;
      else
        f[16] = 1;
      if (!this.owner.pauseOnBlur)
        f[17] = 0;
      else
        f[17] = 1;
      if (!this.owner.showScore)
        f[18] = 0;
      else
        f[18] = 1;
      if (!this.owner.smoothScroll)
        f[19] = 0;
      else
        f[19] = 1;
      f[20] = this.owner.fadeSteps;
      if (!this.owner.vibrateOnHit)
        f[21] = 0;
      else
        f[21] = 1;
      if (!this.owner.flagK)
        f[22] = 0;
      else
        f[22] = 1;
      f[23] = this.owner.kValue;
      if (!this.owner.flagL)
        f[24] = 0;
      else
        f[24] = 1;
      f[25] = this.owner.lValue;
      if (!this.owner.flagM)
        f[26] = 0;
      else
        f[26] = 1;
      f[27] = this.owner.mValue;
      if (!this.owner.flagN)
        f[28] = 0;
      else
        f[28] = 1;
      f[29] = this.owner.hValue;
      if (this.owner.playerName == null)
      {
        f[30] = 0;
        f[31] = 0;
      }
      else
      {
        // Writes the length as a byte count (chars << 1) into offsets 30 and 31. For example, a
        // 5-char name stores 10.
        byte[] j = ByteUtil.intToBytes(this.owner.playerName.length() << 1);
        f[30] = j[0];
        f[31] = j[1];
        for (int i = 0; i < this.owner.playerName.length(); i++)
        {
          // Each char is split into two bytes at 32 + 2i. The reader treats the first byte of each
          // pair as the low byte.
          j = ByteUtil.intToBytes(this.owner.playerName.charAt(i));
          f[(32 + (i << 1))] = j[0];
          f[(32 + (i << 1) + 1)] = j[1];
        }
      }
      if (this.owner.secondName == null)
      {
        f[160] = 0;
        f[161] = 0;
      }
      else
      {
        byte[] j = ByteUtil.intToBytes(this.owner.secondName.length() << 1);
        f[160] = j[0];
        f[161] = j[1];
        for (int i = 0; i < this.owner.secondName.length(); i++)
        {
          j = ByteUtil.intToBytes(this.owner.secondName.charAt(i));
          f[(162 + (i << 1))] = j[0];
          f[(162 + (i << 1) + 1)] = j[1];
        }
      }
      // The eight bytes of the long are copied in order to offsets 226 to 233.
      byte[] j = ByteUtil.longToBytes(this.owner.bestTime);
      for (int i = 0; i < 8; i++)
      {
        f[(i + 226)] = j[i];
      }
      // Halving lets limits up to 255 fit in one signed byte and come back through the doubling in
      // loadSettings. For example, 255 / 2 = 127, which is read back as 254.
      f[234] = (byte)(this.owner.timeLimit / 2);
      j = ByteUtil.intToBytes(this.owner.delay);
      f[235] = j[0];
      f[236] = j[1];
      f[237] = j[2];
      f[238] = j[3];
      f[239] = this.owner.tickRate;
      f[239] = 1;
      j = ByteUtil.intToBytes(this.owner.statA);
      f[240] = j[0];
      f[241] = j[1];
      f[242] = j[2];
      f[243] = j[3];
      j = ByteUtil.intToBytes(this.owner.statB);
      f[244] = j[0];
      f[245] = j[1];
      f[246] = j[2];
      f[247] = j[3];
      j = ByteUtil.intToBytes(this.owner.statC);
      f[248] = j[0];
      f[249] = j[1];
      f[250] = j[2];
      f[251] = j[3];
      j = ByteUtil.intToBytes(this.owner.statD);
      f[252] = j[0];
      f[253] = j[1];
      f[254] = j[2];
      f[255] = j[3];
      j = ByteUtil.intToBytes(this.owner.statE);
      f[256] = j[0];
      f[257] = j[1];
      f[258] = j[2];
      f[259] = j[3];
      j = ByteUtil.intToBytes(this.owner.statF);
      f[260] = j[0];
      f[261] = j[1];
      f[262] = j[2];
      f[263] = j[3];
      j = ByteUtil.intToBytes(this.owner.statG);
      f[264] = j[0];
      f[265] = j[1];
      f[266] = j[2];
      f[267] = j[3];
      j = ByteUtil.intToBytes(this.owner.statH);
      f[268] = j[0];
      f[269] = j[1];
      f[270] = j[2];
      f[271] = j[3];
      j = ByteUtil.intToBytes(this.owner.statI);
      f[272] = j[0];
      f[273] = j[1];
      f[274] = j[2];
      f[275] = j[3];
      j = ByteUtil.intToBytes(this.owner.statJ);
      f[276] = j[0];
      f[277] = j[1];
      f[278] = j[2];
      f[279] = j[3];
      j = ByteUtil.intToBytes(this.owner.statK);
      f[280] = j[0];
      f[281] = j[1];
      f[282] = j[2];
      f[283] = j[3];
      j = ByteUtil.intToBytes(this.owner.statL);
      f[284] = j[0];
      f[285] = j[1];
      f[286] = j[2];
      f[287] = j[3];
      j = ByteUtil.intToBytes(this.owner.statM);
      f[288] = j[0];
      f[289] = j[1];
      f[290] = j[2];
      f[291] = j[3];
      j = ByteUtil.intToBytes(this.owner.statN);
      f[292] = j[0];
      f[293] = j[1];
      f[294] = j[2];
      f[295] = j[3];
      j = ByteUtil.intToBytes(this.owner.statO);
      f[296] = j[0];
      f[297] = j[1];
      f[298] = j[2];
      f[299] = j[3];
      j = ByteUtil.intToBytes(this.owner.statP);
      f[300] = j[0];
      f[301] = j[1];
      f[302] = j[2];
      f[303] = j[3];
      if (!this.owner.flagP)
        f[304] = 0;
      else
        f[304] = 1;
      if (!this.owner.flagO)
        f[305] = 0;
      else
        f[305] = 1;
      if (this.owner.label == null)
      {
        f[306] = 0;
        f[307] = 0;
      }
      else
      {
        // The label is written in the same byte-length-then-char-pairs form, from offset 306.
        j = ByteUtil.intToBytes(this.owner.label.length() << 1);
        f[306] = j[0];
        f[307] = j[1];
        for (int i = 0; i < this.owner.label.length(); i++)
        {
          j = ByteUtil.intToBytes(this.owner.label.charAt(i));
          f[(308 + (i << 1))] = j[0];
          f[(308 + (i << 1) + 1)] = j[1];
        }
      }
      j = ByteUtil.intToBytes(this.owner.statQ);
      f[370] = j[0];
      f[371] = j[1];
      f[372] = j[2];
      f[373] = j[3];
      j = ByteUtil.intToBytes(this.owner.statR);
      f[374] = j[0];
      f[375] = j[1];
      f[376] = j[2];
      f[377] = j[3];
      j = ByteUtil.intToBytes(this.owner.statS);
      f[378] = j[0];
      f[379] = j[1];
      f[380] = j[2];
      f[381] = j[3];
      if (!this.owner.flagQ)
        f[382] = 0;
      else
        f[382] = 1;
      // Creating the store again after the delete above makes this addRecord the store's only
      // record.
      RecordStore store = RecordStore.openRecordStore("SETTINGS.DAT", true);
      store.addRecord(f, 0, f.length);
      store.closeRecordStore();
    }
    catch (Exception e)
    {
      // Because the old store is already gone, a failure here leaves nothing saved, and the next
      // load falls back to defaults.
      this.owner.logError("Error in saveSettings: " + e.toString());
    }
  }

  /**
   * Creates the store "CUSTOM" plus index and adds a 12-byte record in the layout loadCustom
   * reads: a count of 1, followed by one entry with first value 2 and second value 10. The store
   * is not deleted first, so if it already exists the record is added after the existing ones, and
   * loadCustom reads only record 1.
   */
  final void createCustomRecord(int index)
  {
    try
    {
      byte[] f = new byte[12];
      f[0] = ByteUtil.intToBytes(1)[0];
      f[1] = ByteUtil.intToBytes(1)[1];
      f[2] = ByteUtil.intToBytes(1)[2];
      f[3] = ByteUtil.intToBytes(1)[3];
      f[4] = ByteUtil.intToBytes(2)[0];
      f[5] = ByteUtil.intToBytes(2)[1];
      f[6] = ByteUtil.intToBytes(2)[2];
      f[7] = ByteUtil.intToBytes(2)[3];
      f[8] = ByteUtil.intToBytes(10)[0];
      f[9] = ByteUtil.intToBytes(10)[1];
      f[10] = ByteUtil.intToBytes(10)[2];
      f[11] = ByteUtil.intToBytes(10)[3];
      RecordStore store = RecordStore.openRecordStore("CUSTOM" + index, true);
      store.addRecord(f, 0, f.length);
      store.closeRecordStore();
    }
    catch (Exception e)
    {
      this.owner.logError("Error in createCustomRecord: " + e.toString());
    }
  }

  /**
   * Returns two Vectors of Integer, the first values of each entry at index 0 and the second
   * values at index 1, or null when anything fails. For example, a missing store fails here
   * because create is false.
   */
  public final Vector[] loadCustom(int index)
  {
    Vector patterns = new Vector();
    Vector counts = new Vector();
    try
    {
      RecordStore store = RecordStore.openRecordStore("CUSTOM" + index, false);
      byte[] f = new byte[store.getRecordSize(1)];
      store.getRecord(1, f, 0);
      store.closeRecordStore();
      // count, then pairs of ints (8 bytes per entry)
      int count = ByteUtil.bytesToInt(f[0], f[1], f[2], f[3]);
      for (int i = 0; i < count; i++)
      {
        patterns.addElement(new Integer(ByteUtil.bytesToInt(f[(4 + (i << 3))], f[(4 + (i << 3) + 1)], f[(4 + (i << 3) + 2)], f[(4 + (i << 3) + 3)])));
        counts.addElement(new Integer(ByteUtil.bytesToInt(f[(8 + (i << 3))], f[(8 + (i << 3) + 1)], f[(8 + (i << 3) + 2)], f[(8 + (i << 3) + 3)])));
      }
    }
    catch (Exception e)
    {
      this.owner.logError("Error in loadCustom: " + e.toString());
      return null;
    }
    return new Vector[] { patterns, counts };
  }

  /**
   * Both Vectors must hold Integer elements, and counts needs at least as many elements as
   * patterns. Any violation throws, and the exception is caught and logged, leaving the old store
   * already deleted.
   */
  public final void saveCustom(int index, Vector patterns, Vector counts)
  {
    try
    {
      // The old store is removed, with a missing store ignored, so the new record becomes record
      // 1, which loadCustom reads.
      RecordStore.deleteRecordStore("CUSTOM" + index);
    }
    catch (Exception e)
    {
    }
    try
    {
      // The buffer holds 4 bytes for the count plus 8 per entry; for example, three entries need 4
      // + 24 = 28 bytes.
      byte[] f = new byte[4 + (patterns.size() << 3)];
      f[0] = ByteUtil.intToBytes(patterns.size())[0];
      f[1] = ByteUtil.intToBytes(patterns.size())[1];
      f[2] = ByteUtil.intToBytes(patterns.size())[2];
      f[3] = ByteUtil.intToBytes(patterns.size())[3];
      for (int i = 0; i < patterns.size(); i++)
      {
        int j = ((Integer)patterns.elementAt(i)).intValue();
        f[(4 + (i << 3))] = ByteUtil.intToBytes(j)[0];
        f[(4 + (i << 3) + 1)] = ByteUtil.intToBytes(j)[1];
        f[(4 + (i << 3) + 2)] = ByteUtil.intToBytes(j)[2];
        f[(4 + (i << 3) + 3)] = ByteUtil.intToBytes(j)[3];
        j = ((Integer)counts.elementAt(i)).intValue();
        f[(8 + (i << 3))] = ByteUtil.intToBytes(j)[0];
        f[(8 + (i << 3) + 1)] = ByteUtil.intToBytes(j)[1];
        f[(8 + (i << 3) + 2)] = ByteUtil.intToBytes(j)[2];
        f[(8 + (i << 3) + 3)] = ByteUtil.intToBytes(j)[3];
      }
      // The store is recreated with one record, the buffer built above.
      RecordStore store = RecordStore.openRecordStore("CUSTOM" + index, true);
      store.addRecord(f, 0, f.length);
      store.closeRecordStore();
    }
    catch (Exception e)
    {
      this.owner.logError("Error in saveCustom: " + e.toString());
    }
  }
}
