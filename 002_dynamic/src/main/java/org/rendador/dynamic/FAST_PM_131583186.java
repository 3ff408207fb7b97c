/*
 * Runs a fixed stretch of protected-mode x86 code, six instructions and 25 bytes long, in one
 * call. Two dwords are read from DS at displacements 2043776 and 2056460 and end up in EBP and
 * EDI. ECX is incremented and ESI gains 20. The incremented ECX minus 16 supplies the overflow and
 * sign flags for a conditional jump with a 32-bit displacement of -230, applied against the next
 * eip. New register values stay in locals until the end, so each catch block writes only the
 * results of steps before the faulting one and advances eip by that step's byte offset.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_131583186 extends ProtectedModeTemplateBlock {
    public int execute(Processor cpu) {
        // Six cycles are charged on every exit, faulting or not.
        int cumulativeCycleCount = 6;
        Segment ds;
        Segment dssel0;
        int addr0;
        Segment cssel0;
        int reg1;
        int reg0_0;

        // cpu.ds is read once here and reused for the segment of both loads.
        ds = cpu.ds;
        dssel0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2043776);

        // A fault on the first load comes before any change to cpu, so eip stays at the block
        // start.
        try {
            reg0_0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dssel0, addr0);
        } catch (ProcessorException exContext) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2043776);
            cpu.eip += 0;
            cpu.handleProtectedModeException(exContext);
            return cumulativeCycleCount;
        }

        dssel0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The second address is built from the value MEM_RESET returns plus displacement 2056460,
        // so the reset runs between the two loads.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2056460);
        try {
            reg1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(dssel0, addr0);
        } catch (ProcessorException exContext) {
            int ebpValue = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_0);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2056460);
            cpu.ebp = ebpValue;
            cpu.eip += 6;
            cpu.handleProtectedModeException(exContext);
            return cumulativeCycleCount;
        }

        // ECX + 1 is computed now but written to cpu only at commit; for example, ECX 15 becomes
        // 16.
        int ecxValue = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_INC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx)));
        int ebpValue = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_0);
        // ESI + 20, so 100 becomes 120; cpu.esi itself is left untouched until the end.
        int esiValue = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(20)));
        int ediValue = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg1);
        cssel0 = cpu.cs;
        // The jump works from eip + 25, the full block length, and is handed the displacement -230
        // loaded on the next line.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 25);
        int reg0_2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-230);
        // The comparison reads the incremented local ecxValue, not cpu.ecx, and subtracts 16: ECX
        // 15 gives 16 - 16 = 0 and ECX 10 gives 11 - 16 = -5, and the difference only feeds flags.
        int ecxLoaded = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecxValue);
        int immediate = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(16);
        int tempInt1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ecxLoaded, immediate);
        int reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ecxLoaded);
        // Overflow and sign are needed as inputs to the jump helper, so they come first; the other
        // four flags wait until the jump either returns or throws.
        boolean tempBoolean0 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tempInt1, immediate, reg2);
        boolean tempBoolean1 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(tempInt1);
        int targetEip;

        try {
            targetEip = ProtectedModeUCodeStaticMethods.eip_nef_JL_O32_cs_eip_reg0_oflag_sflag(cssel0, nextEip, reg0_2, tempBoolean0, tempBoolean1);
        } catch (ProcessorException exContext) {
            int ebpStored = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(reg0_0);
            int esiStored = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(cpu.esi), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(20)));
            int ediStored = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg1);
            boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, immediate);
            boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(tempInt1);
            boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tempInt1, immediate, reg2);
            boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(tempInt1);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(tempBoolean0);
            cpu.setSignFlag(tempBoolean1);
            cpu.setZeroFlag(zf);
            cpu.setAuxiliaryCarryFlag(af);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            cpu.edi = ediStored;
            cpu.esi = esiStored;
            cpu.ebp = ebpStored;
            cpu.ecx = ecxValue;
            cpu.eip += 19;
            cpu.handleProtectedModeException(exContext);
            return cumulativeCycleCount;
        }

        boolean tempBoolean2 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2, immediate);
        boolean tempBoolean3 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(tempInt1);
        boolean tempBoolean4 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(tempInt1, immediate, reg2);
        boolean tempBoolean5 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(tempInt1);

        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();

        cpu.setOverflowFlag(tempBoolean0);
        cpu.setSignFlag(tempBoolean1);
        cpu.setZeroFlag(tempBoolean5);
        cpu.setAuxiliaryCarryFlag(tempBoolean4);
        cpu.setParityFlag(tempBoolean3);
        cpu.setCarryFlag(tempBoolean2);
        // Each value is already final, so these writes can go in any order; eip takes the jump
        // helper's result.
        cpu.eip = targetEip;
        cpu.edi = ediValue;
        cpu.esi = esiValue;
        cpu.ebp = ebpValue;
        cpu.ecx = ecxValue;
        return cumulativeCycleCount;
    }

    @Override
    public int getX86Length() {return 25;}
    @Override
    public int getX86Count() {return 6;}

    public int[] getMicrocodes() {
        // 31 entries, index-aligned with getPositions.
        int[] microcodes = new int[31];
        microcodes[0] = 14;
        microcodes[1] = 229;
        microcodes[2] = 12160;
        microcodes[3] = 169;
        microcodes[4] = 257;
        microcodes[5] = 0;
        microcodes[6] = 14;
        microcodes[7] = 229;
        microcodes[8] = 24844;
        microcodes[9] = 169;
        microcodes[10] = 206;
        microcodes[11] = 0;
        microcodes[12] = 203;
        microcodes[13] = 54;
        microcodes[14] = 205;
        microcodes[15] = 170;
        microcodes[16] = 204;
        microcodes[17] = 168;
        microcodes[18] = 20;
        microcodes[19] = 20;
        microcodes[20] = 207;
        microcodes[21] = 202;
        microcodes[22] = 203;
        microcodes[23] = 168;
        microcodes[24] = 16;
        microcodes[25] = 16;
        microcodes[26] = 167;
        microcodes[27] = 2;
        microcodes[28] = 255;
        microcodes[29] = -230;
        microcodes[30] = 425;
        return microcodes;
    }

    public int[] getPositions() {
        // Six distinct offsets appear, 6, 12, 13, 16, 19 and 25, one for each instruction counted
        // by getX86Count. 6 and 19 reappear as the fault-path eip increments, and 25 equals
        // getX86Length.
        int[] positions = new int[31];
        positions[0] = 6;
        positions[1] = 6;
        positions[2] = 6;
        positions[3] = 6;
        positions[4] = 6;
        positions[5] = 6;
        positions[6] = 12;
        positions[7] = 12;
        positions[8] = 12;
        positions[9] = 12;
        positions[10] = 12;
        positions[11] = 12;
        positions[12] = 13;
        positions[13] = 13;
        positions[14] = 13;
        positions[15] = 13;
        positions[16] = 16;
        positions[17] = 16;
        positions[18] = 16;
        positions[19] = 16;
        positions[20] = 16;
        positions[21] = 16;
        positions[22] = 19;
        positions[23] = 19;
        positions[24] = 19;
        positions[25] = 19;
        positions[26] = 19;
        positions[27] = 25;
        positions[28] = 25;
        positions[29] = 25;
        positions[30] = 25;
        return positions;
    }
}
