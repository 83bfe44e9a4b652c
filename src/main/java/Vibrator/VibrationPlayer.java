/*
 * Plays a sequence of vibration patterns on a GameScreen from the thread that runs it, and repeats
 * the whole sequence until state is set to 2. Callers fill the parallel arrays patterns and counts
 * before run starts. Entry i plays pattern code patterns[i] for counts[i] steps, and each step
 * calls vibrate and then sleeps. Run never writes 2 itself, so stopping depends on another caller
 * assigning it; run then resets state to 0.
 */
package Vibrator;

public final class VibrationPlayer implements Runnable {
	
	/**
	 * Target that receives every vibrate call; it is set once in the constructor.
	 */
	private GameScreen vibrator;
	/**
	 * Parallel arrays read by index in run, so counts must be at least as long as patterns and
	 * both must be non-null when run starts. A code with no matching branch below plays nothing
	 * and moves straight to the next entry.
	 */
	public int[] patterns,counts;
	/**
	 * Run sets 1 on entry and 0 on exit. Writing 2 asks the loops to stop, but the check comes
	 * after each step's sleep, so a stop can wait one full step, such as the 1800 ms sleep of
	 * pattern 3.
	 */
	public int state = 0; //0:null 1:play 2:close
	
	public VibrationPlayer(GameScreen v){
		vibrator = v;
	}
	
	@Override
	public final void run() {
		state = 1;
		// Each pass restarts the sequence from entry 0. With an empty patterns array, or only
		// unknown codes, the loop repeats without any sleep until state becomes 2.
		do{
			// pattern 1 is a pause, 2-26 fixed pulse and gap, 27-30 rising ramps, 31-34 falling ramps, 35-38 random pulses
			for(int i = 0 ; i < patterns.length; i++){
				int pattern = patterns[i], count = counts[i];
				// An InterruptedException during a sleep ends only the current entry; control
				// falls to the state check below and then to the next entry.
				try{
					if(pattern == 1){
						// Each step is a 10 ms sleep with no vibration, so count 50 gives roughly
						// 500 ms of silence, with a stop check every 10 ms.
						for(int t = 0; t < count; t++){
							Thread.sleep(10);
							if(state == 2){ break; }
						} 
					}
					else if(pattern == 2){
						// Here the 100 ms sleep is shorter than the 200 ms pulse requested.
						for(int t = 0; t < count; t++){
							vibrator.vibrate(200);
							Thread.sleep(100);
							if(state == 2){ break; }
						} 
					}
					else if(pattern == 3){
						// Patterns 3 to 26 come in groups of four sharing one pulse length (800,
						// 400, 100, 50, 25, 5 ms), and the sleep shrinks within each group, for
						// example 1800, 1500, 1100, 900 ms for the 800 ms group.
						for(int t = 0; t < count; t++){
							vibrator.vibrate(800);
							Thread.sleep(1800);
							if(state == 2){ break; }
						} 
					}
					else if(pattern == 4){
						for(int t = 0; t < count; t++){
							vibrator.vibrate(800);
							Thread.sleep(1500);
							if(state == 2){ break; }
						} 
					}
					else if(pattern == 5){
						for(int t = 0; t < count; t++){
							vibrator.vibrate(800);
							Thread.sleep(1100);
							if(state == 2){ break; }
						} 
					}
					else if(pattern == 6){
						for(int t = 0; t < count; t++){
							vibrator.vibrate(800);
							Thread.sleep(900);
							if(state == 2){ break; }
						} 
					}
					else if(pattern == 7){
						for(int t = 0; t < count; t++){
							vibrator.vibrate(400);
							Thread.sleep(950);
							if(state == 2){ break; }
						} 
					}
					else if(pattern == 8){
						for(int t = 0; t < count; t++){
							vibrator.vibrate(400);
							Thread.sleep(700);
							if(state == 2){ break; }
						} 
					}
					else if(pattern == 9){
						for(int t = 0; t < count; t++){
							vibrator.vibrate(400);
							Thread.sleep(570);
							if(state == 2){ break; }
						} 
					}
					else if(pattern == 10){
						for(int t = 0; t < count; t++){
							vibrator.vibrate(400);
							Thread.sleep(430);
							if(state == 2){ break; }
						} 
					}
					else if(pattern == 11){
						for(int t = 0; t < count; t++){
							vibrator.vibrate(100);
							Thread.sleep(230);
							if(state == 2){ break; }
						} 
					}
					else if(pattern == 12){
						for(int t = 0; t < count; t++){
							vibrator.vibrate(100);
							Thread.sleep(180);
							if(state == 2){ break; }
						} 
					}
					else if(pattern == 13){
						for(int t = 0; t < count; t++){
							vibrator.vibrate(100);
							Thread.sleep(150);
							if(state == 2){ break; }
						} 
					}
					else if(pattern == 14){
						for(int t = 0; t < count; t++){
							vibrator.vibrate(100);
							Thread.sleep(120);
							if(state == 2){ break; }
						} 
					}
					else if(pattern == 15){
						for(int t = 0; t < count; t++){
							vibrator.vibrate(50);
							Thread.sleep(160);
							if(state == 2){ break; }
						} 
					}
					else if(pattern == 16){
						for(int t = 0; t < count; t++){
							vibrator.vibrate(50);
							Thread.sleep(105);
							if(state == 2){ break; }
						} 
					}
					else if(pattern == 17){
						for(int t = 0; t < count; t++){
							vibrator.vibrate(50);
							Thread.sleep(85);
							if(state == 2){ break; }
						} 
					}
					else if(pattern == 18){
						for(int t = 0; t < count; t++){
							vibrator.vibrate(50);
							Thread.sleep(60);
							if(state == 2){ break; }
						} 
					}
					else if(pattern == 19){
						for(int t = 0; t < count; t++){
							vibrator.vibrate(25);
							Thread.sleep(100);
							if(state == 2){ break; }
						} 
					}
					else if(pattern == 20){
						for(int t = 0; t < count; t++){
							vibrator.vibrate(25);
							Thread.sleep(70);
							if(state == 2){ break; }
						} 
					}
					else if(pattern == 21){
						for(int t = 0; t < count; t++){
							vibrator.vibrate(25);
							Thread.sleep(50);
							if(state == 2){ break; }
						} 
					}
					else if(pattern == 22){
						for(int t = 0; t < count; t++){
							vibrator.vibrate(25);
							Thread.sleep(30);
							if(state == 2){ break; }
						} 
					}
					else if(pattern == 23){
						for(int t = 0; t < count; t++){
							vibrator.vibrate(5);
							Thread.sleep(25);
							if(state == 2){ break; }
						} 
					}
					else if(pattern == 24){
						for(int t = 0; t < count; t++){
							vibrator.vibrate(5);
							Thread.sleep(15);
							if(state == 2){ break; }
						} 
					}
					else if(pattern == 25){
						for(int t = 0; t < count; t++){
							vibrator.vibrate(5);
							Thread.sleep(9);
							if(state == 2){ break; }
						} 
					}
					else if(pattern == 26){
						for(int t = 0; t < count; t++){
							vibrator.vibrate(5);
							Thread.sleep(7);
							if(state == 2){ break; }
						} 
					}
					else if(pattern == 27){
						// t2 is the step within the current ramp and restarts at 0 every 80 steps
						// of t. Step k pulses 2(k+1) ms and sleeps 4(k+1) ms, rising from 2 and 4
						// ms up to 160 and 320 ms.
						int t2 = 0;
						for(int t = 0; t < count; t++){
							if(t%80==0)t2=0;
							vibrator.vibrate((t2+1)<<1);
							Thread.sleep((t2+1)<<2);
							t2++;
							if(state == 2){ break; }
						} 
					}
					else if(pattern == 28){
						// Same rising ramp over 100 steps, but with sleeps of 3(k+1) ms, ending at
						// a 200 ms pulse and a 300 ms sleep.
						int t2 = 0;
						for(int t = 0; t < count; t++){
							if(t%100==0)t2=0;
							vibrator.vibrate((t2+1)<<1);
							Thread.sleep((t2+1)*3);
							t2++;
							if(state == 2){ break; }
						} 
					}
					else if(pattern == 29){
						int t2 = 0;
						for(int t = 0; t < count; t++){
							if(t%150==0)t2=0;
							// Integer division truncates: at t2 = 0 both values are 1 ms, and at
							// t2 = 149 the pulse is 180 ms and the sleep 270 ms.
							vibrator.vibrate((t2+1)*6/5);
							Thread.sleep((t2+1)*9/5);
							t2++;
							if(state == 2){ break; }
						} 
					}
					else if(pattern == 30){
						int t2 = 0;
						for(int t = 0; t < count; t++){
							if(t%200==0)t2=0;
							// At t2 = 199 this gives 220 ms and the sleep below gives 260 ms; at
							// t2 = 0 both round down to 1.
							vibrator.vibrate((t2+1)*11/10);
							Thread.sleep((t2+1)*13/10);
							t2++;
							if(state == 2){ break; }
						} 
					}
					else if(pattern == 31){
						int t2 = 80;
						for(int t = 0; t < count; t++){
							// t2 starts at 80 and is reset when it reaches 1, so each cycle uses
							// t2 from 80 down to 2 (79 steps). Pulses fall from 162 to 6 ms and
							// sleeps from 324 to 12 ms.
							if(t2 == 1)t2=80;
							vibrator.vibrate((t2+1)<<1);
							Thread.sleep((t2+1)<<2);
							t2--;
							if(state == 2){ break; }
						} 
					}
					else if(pattern == 32){
						int t2 = 100;
						for(int t = 0; t < count; t++){
							// Each cycle runs t2 from 100 down to 2: pulses fall from 202 to 6 ms
							// and sleeps from 303 to 9 ms.
							if(t2 == 1)t2=100;
							vibrator.vibrate((t2+1)<<1);
							Thread.sleep((t2+1)*3);
							t2--;
							if(state == 2){ break; }
						} 
					}
					else if(pattern == 33){
						int t2 = 150;
						for(int t = 0; t < count; t++){
							if(t2 == 1)t2=150;
							// At t2 = 150 the pulse is 151*6/5 = 181 ms after truncation and the
							// sleep 271 ms; at t2 = 2 they are 3 and 5 ms.
							vibrator.vibrate((t2+1)*6/5);
							Thread.sleep((t2+1)*9/5);
							t2--;
							if(state == 2){ break; }
						} 
					}
					else if(pattern == 34){
						int t2 = 200;
						for(int t = 0; t < count; t++){
							if(t2 == 1)t2=200;
							// The first step, with t2 = 200, gives a 221 ms pulse and a 261 ms
							// sleep.
							vibrator.vibrate((t2+1)*11/10);
							Thread.sleep((t2+1)*13/10);
							t2--;
							if(state == 2){ break; }
						} 
					}
					else if(pattern == 35){
						for(int t = 0; t < count; t++){
							int q = ByteUtil.nextRandom(20)+5;
							vibrator.vibrate(q);
							// The sleep is always 10 ms longer than the pulse q just requested.
							Thread.sleep(q+10);
							if(state == 2){ break; }
						} 
					}
					else if(pattern == 36){
						for(int t = 0; t < count; t++){
							int q = ByteUtil.nextRandom(30)+5;
							vibrator.vibrate(q);
							// Unlike pattern 35, the extra sleep beyond the pulse comes from a
							// second, independent nextRandom call.
							Thread.sleep(q+ByteUtil.nextRandom(30));
							if(state == 2){ break; }
						} 
					}
					else if(pattern == 37){
						for(int t = 0; t < count; t++){
							int q = ByteUtil.nextRandom(150)+5;
							vibrator.vibrate(q);
							Thread.sleep(q+ByteUtil.nextRandom(200));
							if(state == 2){ break; }
						} 
					}
					else if(pattern == 38){
						for(int t = 0; t < count; t++){
							int q = ByteUtil.nextRandom(350)+5;
							vibrator.vibrate(q);
							Thread.sleep(q+ByteUtil.nextRandom(250));
							if(state == 2){ break; }
						} 
					}
				}catch(java.lang.InterruptedException ie) {}
				// Leaves the for loop so a stop is not delayed by the remaining entries; the
				// do-while condition then ends the run.
				if(state == 2){ break; }
			}
		} while(state != 2);
		// Marks the player idle again, so a finished run reads differently from one still waiting
		// to stop at 2.
		state = 0;
	}

}
