/*
 * Runs a three-instruction block: two word reads relative to ebp in the SS segment are combined
 * with OR into the AX part of eax, and a conditional jump helper then decides eip. Each of the two
 * reads and the jump helper sits in its own try. A ProcessorException from any of them commits
 * only the state of the instructions already finished, advances eip by their combined position
 * value, and passes the exception to handleProtectedModeException. Otherwise results stay in
 * locals until the end, when the flags, eip and eax are written. getMicrocodes and getPositions
 * describe the block as parallel 23-entry arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_369144362
        extends ProtectedModeTemplateBlock {
	public FAST_PM_369144362() {}

    public int execute(Processor cpu) {
        // Both exception paths and the normal path return this same count, which matches
        // getX86Count.
        int micro_count = 3;

        Segment n1603_seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        // The address is built in three steps: a base taken from ebp starting at 0, plus -28, then
        // the 16-bit mask helper. The second read repeats this pattern with -30.
        int n1598_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,cpu.ebp);
        int n1826_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(n1598_addr0,-28);
        int n1863_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(n1826_addr0);

        int n1568_reg0;
        try {
             n1568_reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(n1603_seg0,n1863_addr0);
        } catch (ProcessorException e) {
           n1598_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0,cpu.ebp);
           n1826_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(n1598_addr0,-28);
           n1863_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(n1826_addr0);
 
           // No instruction has finished, so adding 0 leaves eip at the start of the block and no
           // register is written.
           cpu.eip += 0;
           cpu.handleProtectedModeException(e);
           return micro_count;
        }

        Segment n2446_seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        // Here the starting base comes from addr0_nef_MEM_RESET() rather than the literal 0 used
        // for the first address.
        int n2441_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),cpu.ebp);
        int n2682_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(n2441_addr0,-30);
        int n2719_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(n2682_addr0);

        int n2409_reg1 ;
        try {
		    n2409_reg1 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_WORD_seg0_addr0(n2446_seg0,n2719_addr0);
        } catch (ProcessorException e) {
            // The first read completed, so its word is merged into eax before the exception is
            // handed off; the second instruction has no effect.
            int n2046_eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax,n1568_reg0);
            n2441_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),cpu.ebp);
            n2682_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(n2441_addr0,-30);
            n2719_addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(n2682_addr0);
 
            // (1 << 0) + (1 << 1) is 1 + 2 = 3, the position value getPositions gives the first
            // instruction's entries.
            cpu.eip += (1 << 0) + (1 << 1);
            cpu.eax = n2046_eax;
            cpu.handleProtectedModeException(e);
            return micro_count;
        }
        
        // eax is merged twice, first with the loaded word so AX can be read back and then with the
        // OR result. n2097_eax is kept because the jump's exception path rebuilds eax from it.
        int n2097_eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(cpu.eax,n1568_reg0);
        int n1928_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(n2097_eax);

        int n1920_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_OR_reg0_reg1(n1928_reg0,n2409_reg1);
        int n2046_eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(n2097_eax,n1920_reg0);
	
        Segment n2536_cs = cpu.cs;
        // 8 is the full block length, the same value getX86Length returns.
        int n2906_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,8);
        int n2977_reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(20);

        // The zero flag is computed before the try because both exits set it and the jump helper
        // takes it as an argument.
        boolean n2989_zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(n1920_reg0);

        int n2886_eip;
        try {
            n2886_eip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(n2536_cs,n2906_eip,n2977_reg0,n2989_zflag);
        } catch (ProcessorException e) {   // exception in instruction 3
        // The jump threw but the OR has completed, so eax and the OR's flags are committed.
        // Neither path here touches the auxiliary carry flag.
        int n2105_eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(n2097_eax,n1920_reg0);
        boolean n2969_cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
        boolean n2915_pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(n1920_reg0);
        boolean n2959_sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(n1920_reg0);
        boolean n2992_oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        // 2 + 4 = 6, the position value of the second instruction's entries, so eip moves past the
        // read and the OR.
        cpu.eip += (1 << 1) + (1 << 2);

        cpu.setOverflowFlag(n2992_oflag);
            cpu.setSignFlag(n2959_sflag);
            cpu.setZeroFlag(n2989_zflag);
            cpu.setParityFlag(n2915_pflag);
            cpu.setCarryFlag(n2969_cflag);
            cpu.eax = n2105_eax;
            cpu.handleProtectedModeException(e);
            return micro_count;
        }

        // The normal path sets the same five flags as the exception path, from the same OR result.
        boolean n2969_cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16();
        boolean n2915_pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(n1920_reg0);
        boolean n2959_sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(n1920_reg0);
        boolean n2992_oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();


        cpu.setOverflowFlag(n2992_oflag);
            cpu.setSignFlag(n2959_sflag);
            cpu.setZeroFlag(n2989_zflag);
            cpu.setParityFlag(n2915_pflag);
            cpu.setCarryFlag(n2969_cflag);

        // eip takes the jump helper's return value directly rather than an increment.
        cpu.eip = n2886_eip;
        cpu.eax = n2046_eax;

            return micro_count;
    }

    public int getX86Length() { return 8; }

    public int getX86Count() { return 3; }

    public int[] getMicrocodes() {
        // By their position values, entries 0 to 7 belong to the first instruction, 8 to 18 to the
        // second and 19 to 22 to the jump. Index 22 holds 16 + 1 + 2 + 4 = 23.
        int[] x = new int[23];

        x[0] = 5; x[1] = 7; x[2] = 3;
        x[3] = -28; x[4] = 1; x[5] = 9;
        x[6] = 12; x[7] = 0; x[8] = 6;

        x[9] = 5; x[10] = 7; x[11] = 3;
        x[12] = -30; x[13] = 1; x[14] = 52;
        x[15] = 84; x[16] = 12; x[17] = 50;
        x[18] = 0; x[19] = 2; x[20] = 8;
        x[21] = 20; x[22] = 16 + 1 + 2 + 4;

        return x;
    }

    public int[] getPositions() {
        // The entries line up index by index with getMicrocodes. The last value, 8, equals
        // getX86Length.
        int[] x = new int[23];

        x[0] = 3; x[1] = 3; x[2] = 3;
        x[3] = 3; x[4] = 3; x[5] = 3;
        x[6] = 3; x[7] = 3; x[8] = 6;

        x[9] = 6; x[10] = 6; x[11] = 6;
        x[12] = 6; x[13] = 6; x[14] = 6;
        x[15] = 6; x[16] = 6; x[17] = 6;
        x[18] = 6; x[19] = 8; x[20] = 8;
        x[21] = 8; x[22] = 8;

        return x;
    }

    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        // The output is toString() followed by one line per microcode, starting "0: 5" and
        // including "3: -28".
        sb.append(toString()).append('\n');
        int[] x = getMicrocodes();
        for (int i = 0; i < x.length; i++)
            sb.append(i).append(": ").append(x[i]).append('\n');
        return sb.toString();
    }
}
