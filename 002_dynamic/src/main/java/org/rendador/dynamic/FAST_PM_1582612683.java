/*
 * Reads a dword at DS:[ECX+12], subtracts the immediate 0, and takes a short conditional jump on
 * the zero flag, treating both x86 instructions as one protected-mode block. All intermediate
 * values stay in locals until the end, when the six flags and then EIP are written to the
 * Processor. A fault in the read leaves the processor untouched. A fault in the jump still commits
 * the flags and advances EIP by 4, and in both cases the exception goes to
 * handleProtectedModeException. The microcode and position tables mirror this sequence, with jump
 * immediate 41.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_1582612683 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 2 whichever of the three exits is taken.
     */
    public int execute(Processor cpu)
    {
        Segment seg0;
        int addr0;
        int reg0, reg1, reg2;
        int loaded;
        int eip;
        boolean cf, pf, af, zf, sf, of;

        
        int ret = 2;
        // The DS segment and the address ECX+12 are both prepared before the read, which may
        // throw.
        seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, cpu.ecx);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 12);
        // A faulting read returns at once, before any flag or EIP change, so the instruction can
        // be restarted from the same EIP.
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ECX_addr0_ecx(0, cpu.ecx);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 12);
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return ret;
        }
        // keep the loaded operand; the flag helpers need it after the subtraction
        loaded = reg0;
        // reg1 holds the immediate 0, and reg0 is overwritten with the SUB helper's result.
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(0);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0, reg1);
        // Only the zero flag is needed before the jump; carry, parity, auxiliary, sign and
        // overflow are computed afterwards.
        zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0);
        seg0 = cpu.cs;
        // The fall-through EIP comes from the current EIP plus length 6 and stays local until the
        // end.
        eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 6);
        // The jump operand is the byte immediate 41, held in addr0.
        addr0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(41);
        try {
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JNZ_O8_cs_eip_reg0_zflag(seg0, eip, addr0, zf);
        } catch (ProcessorException e) {
            // Even when the jump faults, the subtraction flags are committed and EIP is advanced
            // by 4 before the exception is passed on.
            cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(loaded), reg1);
            pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
            af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
            of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setAuxiliaryCarryFlag(af);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return ret;
        }
        // reg2 is rebuilt from the saved operand because the carry, auxiliary and overflow helpers
        // all take it.
        cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(loaded), reg1);
        pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0);
        af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0);
        of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0, reg1, reg2);
        // The memory reset precedes the flag writes, just as it does on the jump fault path.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(of);
        cpu.setSignFlag(sf);
        cpu.setZeroFlag(zf);
        cpu.setAuxiliaryCarryFlag(af);
        cpu.setParityFlag(pf);
        cpu.setCarryFlag(cf);
        // EIP is written after every flag, which makes it the final change to the Processor.
        cpu.eip = eip;
        
        return ret;
    }
    /**
     * Entry 12 holds 41, the same immediate the jump uses, and entry 0 equals the array size of
     * 14.
     */
    public int[] getMicrocodes()
    {

        int[] codes = new int[14];
        codes[0] = 14;
        codes[1] = 308;
        codes[2] = 3;
        codes[3] = 12;
        codes[4] = 169;
        codes[5] = 168;
        codes[6] = 0;
        codes[7] = 16;
        codes[8] = 167;
        codes[9] = 0;
        codes[10] = 2;
        codes[11] = 8;
        codes[12] = 41;
        codes[13] = 23;
        return codes;
    }
    /**
     * The array is the same length as the microcode array: entries 0 to 9 are 4 and entries 10 to
     * 13 are 6, matching the x86 length.
     */
    public int[] getPositions()
    {

        int[] positions = new int[14];
        positions[0] = 4;
        positions[1] = 4;
        positions[2] = 4;
        positions[3] = 4;
        positions[4] = 4;
        positions[5] = 4;
        positions[6] = 4;
        positions[7] = 4;
        positions[8] = 4;
        positions[9] = 4;
        positions[10] = 6;
        positions[11] = 6;
        positions[12] = 6;
        positions[13] = 6;
        return positions;
    }
    /**
     * This is the same length that execute gives the EIP update.
     */
    public int getX86Length()
    {
        return 6;
    }
    /**
     * This is equal to the value returned by execute.
     */
    public int getX86Count()
    {
        return 2;
    }
}
