/*
 * Runs a fixed run of 4 x86 instructions (12 bytes) in protected mode as one block. It reads a
 * dword from DS at a constant address, clears ECX by XORing it with itself, copies the loaded
 * value to EDX, tests EDX against itself and takes a short conditional jump. Results are held in
 * locals and written to the Processor only at the end, or just before a fault is handed to
 * handleProtectedModeException.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_498610965 extends ProtectedModeTemplateBlock
{
    public int getX86Length(){return 12;}
    public int getX86Count(){return 4;}

    /**
     * Paired by index with getMicrocodes; values never decrease and end at 12, the block's byte
     * length.
     */
    public int[] getPositions() {
    int[] positions = new int[19];
    positions[0] = 6;
    positions[1] = 6;
    positions[2] = 6;
    positions[3] = 6;
    positions[4] = 6;
    positions[5] = 6;
    positions[6] = 8;
    positions[7] = 8;
    positions[8] = 8;
    positions[9] = 8;
    positions[10] = 8;
    positions[11] = 10;
    positions[12] = 10;
    positions[13] = 10;
    positions[14] = 10;
    positions[15] = 12;
    positions[16] = 12;
    positions[17] = 12;
    positions[18] = 12;
    return positions;
}

    public int[] getMicrocodes() {
    int[] microcodes = new int[19];
    microcodes[0] = 14;
    microcodes[1] = 229;
    microcodes[2] = 24804;
    microcodes[3] = 169;
    microcodes[4] = 209;
    microcodes[5] = 0;
    microcodes[6] = 203;
    microcodes[7] = 219;
    microcodes[8] = 41;
    microcodes[9] = 205;
    microcodes[10] = 191;
    microcodes[11] = 220;
    microcodes[12] = 217;
    microcodes[13] = 57;
    microcodes[14] = 191;
    microcodes[15] = 2;
    microcodes[16] = 8;
    microcodes[17] = 48;
    microcodes[18] = 156;
    return microcodes;
}

    @SuppressWarnings("unused")
    public int execute(Processor cpu)
    {
        // x86Count is returned on every path, so the caller counts all 4 instructions even when a
        // fault cuts the block short.
        Segment seg0; int addr0; int reg0; int reg1; int eip; int ecx; int x86Count=4;

    seg0  = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
    addr0  = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,2056420);
    try {
        // A failed read exits before any register or flag is changed, with cpu.eip left at the
        // block's start.
        reg0  = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0,addr0);
    } catch (ProcessorException pe) {
        ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,2056420);
        cpu.eip += 0 + 0; cpu.handleProtectedModeException(pe); return x86Count;
    }
    // The loaded value is saved here because reg0 is reused for the ECX XOR.
    int loaded = reg0;
    reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx = cpu.ecx);
    reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx);
    reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0, reg1);
    // XOR of a value with itself is 0, so newEcx is 0 whatever ECX held.
    int newEcx  = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(reg0);
    int newEdx  = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(loaded);
    seg0 = cpu.cs;
    // The jump target is computed from the address just past all 12 bytes.
    eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 12);
    int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(48);
    reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(newEdx);
    reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(newEdx);
    // Both operands are EDX, so the result equals EDX and only the flags matter: a loaded value of
    // 0 sets the zero flag.
    reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(reg0, reg1);
    boolean f0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
    boolean f1 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
    boolean f2 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
    try {
        eip  = ProtectedModeUCodeStaticMethods.eip_nef_JNG_O8_cs_eip_reg0_zflag_sflag_oflag(seg0,eip, jumpOffset, f0, f1, f2);
    } catch (ProcessorException pe) {
        // Rebuilds the cleared ECX from the saved ecx so the first three instructions appear
        // complete when the fault is raised.
        int restoredEcx  = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx)));
        boolean f3 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean f4 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(f2);
        cpu.setSignFlag(f1);
        cpu.setZeroFlag(f0);
        cpu.setParityFlag(f4);
        cpu.setCarryFlag(f3);
        cpu.edx = newEdx;
        cpu.ecx = restoredEcx;
        // 6 + 4 = 10, the position of the jump's microcodes, so cpu.eip points at the jump
        // instruction when the fault is handled.
        cpu.eip += 6 + 4; cpu.handleProtectedModeException(pe); return x86Count;
    }
    boolean f3 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
    boolean f4 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0);
    ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
    cpu.setOverflowFlag(f2);
    cpu.setSignFlag(f1);
    cpu.setZeroFlag(f0);
    cpu.setParityFlag(f4);
    cpu.setCarryFlag(f3);
    // cpu.eip takes the value from the JNG step, which is either the address past the block or
    // that address plus the 48-byte offset.
    cpu.eip = eip;
    cpu.edx = newEdx;
    cpu.ecx = newEcx;
    return x86Count;
}

}
