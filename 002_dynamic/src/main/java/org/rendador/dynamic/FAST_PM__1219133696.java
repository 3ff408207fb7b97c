/*
 * Runs a fixed block of five x86 instructions, 23 bytes long, that does not touch memory. It sets
 * EBX from a constant passed through the address helpers, then adds EBX to EDX. Next it compares
 * the new EDX with 5 and takes a JZ branch. Register results are staged in locals and committed
 * only at the end. The branch is the only step with a fault path, and its catch commits the
 * earlier work before handing the exception to the cpu.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM__1219133696 extends ProtectedModeTemplateBlock
{
    public int execute(Processor cpu)
    {
        // Equals getX86Count and is returned on both exits.
        int tempCount = 5;
        
        int reg3_1;
        
        int reg0_0;
        
        int addr0_0;
        
        int reg1_0;
        
        // Saves the incoming EDX before reg0_0 is reused, because the add later needs it.
        reg3_1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(cpu.edx);
        reg0_0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(2);
        // The EBX store helper's result goes into a local, not cpu.ebx, so the cpu sees nothing
        // until commit.
        reg0_0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_0);
        // The address is built from displacement 0 and the value just stored through the 4EBX
        // helper. LOAD0_ADDR then takes the computed address itself as the new value.
        addr0_0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0);
        addr0_0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBX_addr0_ebx(addr0_0, reg0_0);
        reg0_0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(addr0_0);
        int ebx_0;
        ebx_0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(reg0_0);
        reg1_0 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_0);
        // The original EDX is combined with the new EBX, and the result becomes the staged EDX.
        reg0_0 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg3_1, reg1_0);
        int edx_0;
        edx_0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(reg0_0);
        Segment cso;
        cso = cpu.cs;
        int eip0;
        eip0 = cpu.eip;

        // EIP is advanced past all 23 bytes before the branch is decided.
        eip0 = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(eip0, 23);

        reg0_0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_0);
        // The compare operand 5 is subtracted from EDX, but EDX is restored from edx_0, so only
        // the flags change.
        reg1_0 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(5);
        
        int reg2_1;
        
        reg2_1 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_0);

        reg0_0 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_0, reg1_0);

        int reg2_0;
        
        // 260 is the displacement passed to the JZ helper.
        reg2_0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(260);
        boolean zflag_0;

        // ZF is the only flag the branch needs, so it alone is computed before the jump.
        zflag_0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_0);
        
        try {
            eip0 = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O32_cs_eip_reg0_zflag(cso, eip0, reg2_0, zflag_0);
        } catch (ProcessorException e) {{
            // When the jump faults, the first four instructions are complete, so EBX, EDX and all
            // six flags are committed.
            boolean cflag_TEMP;
            cflag_TEMP = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_1, reg1_0);
            boolean pflag_TEMP;
            pflag_TEMP = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_0);
            boolean aflag_TEMP;
            aflag_TEMP = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_0, reg1_0, reg2_1);
            boolean sflag_TEMP;
            sflag_TEMP = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_0);
            boolean oflag_TEMP;
            oflag_TEMP = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_0, reg1_0, reg2_1);
            addr0_0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_TEMP);
            cpu.setSignFlag(sflag_TEMP);
            cpu.setZeroFlag(zflag_0);
            cpu.setAuxiliaryCarryFlag(aflag_TEMP);
            cpu.setParityFlag(pflag_TEMP);
            cpu.setCarryFlag(cflag_TEMP);
            cpu.ebx = ebx_0;
            cpu.edx = edx_0;
            // 17 is the jump's start offset: instruction lengths 5+7+2+3 from getPositions.
            cpu.eip += 17;
            cpu.handleProtectedModeException(e);
            return tempCount;
        }}
        boolean cflag_0;

        // The remaining flags are derived only after the branch returns without throwing.
        cflag_0 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_1, reg1_0);
        boolean pflag_0;

        pflag_0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_0);
        boolean aflag_0;

        aflag_0 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_0, reg1_0, reg2_1);
        boolean sflag_0;

        sflag_0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_0);
        boolean oflag_0;

        oflag_0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_0, reg1_0, reg2_1);
        addr0_0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag_0);
        cpu.setSignFlag(sflag_0);
        cpu.setZeroFlag(zflag_0);
        cpu.setAuxiliaryCarryFlag(aflag_0);
        cpu.setParityFlag(pflag_0);
        cpu.setCarryFlag(cflag_0);
        cpu.eip = eip0;
        cpu.ebx = ebx_0;
        cpu.edx = edx_0;
        return tempCount;
    }

    /**
     * 23 = 5+7+2+3+6, the lengths implied by the position offsets 5, 12, 14, 17 and 23.
     */
    public int getX86Length() {
        return 23;
    }

    public int getX86Count() {
        return 5;
    }

    /**
     * 24 entries, index-aligned with getPositions.
     */
    public int[] getMicrocodes() {
        int[] ret = new int[24];
        ret[0] = 255;
        ret[1] = 2;
        ret[2] = 200;
        ret[3] = 14;
        ret[4] = 229;
        ret[5] = 0;
        ret[6] = 330;
        ret[7] = 79;
        ret[8] = 200;
        ret[9] = 0;
        ret[10] = 220;
        ret[11] = 222;
        ret[12] = 20;
        ret[13] = 209;
        ret[14] = 202;
        ret[15] = 220;
        ret[16] = 168;
        ret[17] = 5;
        ret[18] = 16;
        ret[19] = 167;
        ret[20] = 2;
        ret[21] = 255;
        ret[22] = 260;
        ret[23] = 417;
        return ret;
    }

    /**
     * Each entry is the end offset of the instruction that owns the same-index microcode. The
     * final 23 matches getX86Length.
     */
    public int[] getPositions() {
        int[] ret = new int[24];
        ret[0] = 5;
        ret[1] = 5;
        ret[2] = 5;
        ret[3] = 12;
        ret[4] = 12;
        ret[5] = 12;
        ret[6] = 12;
        ret[7] = 12;
        ret[8] = 12;
        ret[9] = 12;
        ret[10] = 14;
        ret[11] = 14;
        ret[12] = 14;
        ret[13] = 14;
        ret[14] = 14;
        ret[15] = 17;
        ret[16] = 17;
        ret[17] = 17;
        ret[18] = 17;
        ret[19] = 17;
        ret[20] = 23;
        ret[21] = 23;
        ret[22] = 23;
        ret[23] = 23;
        return ret;
    }

}
