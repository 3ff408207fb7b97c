/*
 * Runs a fixed five-instruction protected-mode sequence against a Processor. It loads two dwords
 * from SS:[ESP+4] into EBP and ESI, adds the dword at SS:[EBP+8] to ESI, compares the byte at
 * DS:[ESI] with 0xff, and jumps when they are equal. execute keeps every result in locals and
 * writes registers, flags and eip back to cpu only at the end, or in the catch block of whichever
 * access or jump throws. Each catch block commits just the instructions finished before the fault
 * and moves eip to the start of the faulting instruction before handing the exception to the
 * processor. The four getters describe the same 16-byte, five-instruction run as constants.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_PM_634974814 extends ProtectedModeTemplateBlock {

    public FAST_PM_634974814() {
    }

    /**
     * Returns 5, the instruction count, both on normal completion and on every fault path, so the
     * caller gets the same value whether or not an exception was handled here. SS is read once
     * into seg0_ss and reused for all three stack loads.
     */
    public int execute(Processor cpu) {
        int count = 5;
        Segment seg0_ss;
        Segment seg0_data = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(seg0_ss = cpu.ss);
        int addr0_esp;
        int addr0_ib_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0,
                addr0_esp = cpu.esp), 4);
        int reg0;
        try {
            reg0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0_data, addr0_ib_immediate);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0,
                    addr0_esp), 4);
            // Nothing has finished yet, so eip stays at the block start (offset 0) and no register
            // or flag is written before the exception is handled.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return count;
        }
        int loadedEbp = reg0;
        Segment seg1_data = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(seg0_ss);
        // The second load reads the same SS:[ESP+4] as the first, using the ESP value captured
        // before the block, since nothing in between changes ESP.
        int addr1_ib_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                addr0_esp), 4);
        int reg1;
        try {
            reg1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1_data, addr1_ib_immediate);
        } catch (ProcessorException e) {
            int ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loadedEbp);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    addr0_esp), 4);
            // The first load finished, so EBP is committed and eip moves 4 bytes, to the start of
            // the instruction whose load faulted.
            cpu.ebp = ebp;
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return count;
        }
        int loadedEsi = reg1;
        Segment seg2_data = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(seg0_ss);
        int ebp;
        // This load uses the new EBP from the first load, not cpu.ebp, because that value has not
        // been written back yet; it reads SS:[EBP+8] as the addend for ESI.
        int addr2_ib_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebp = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(loadedEbp)), 8);
        int reg2;
        try {
            reg2 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(seg2_data, addr2_ib_immediate);
        } catch (ProcessorException e) {
            int esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedEsi);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebp), 8);
            // ESI gets the loaded value without the addition because the add never finished; both
            // earlier loads are committed and eip moves 8, to the instruction that owns this load.
            cpu.esi = esi;
            cpu.ebp = ebp;
            cpu.eip += 8;
            cpu.handleProtectedModeException(e);
            return count;
        }
        int offset = reg2;
        Segment seg0_ds = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int esi;
        // ESI becomes loadedEsi + offset, and that sum is the DS offset for the byte load, so the
        // compare reads memory at the updated ESI before anything reaches cpu.
        int addr0_esi = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedEsi)),
                offset)));
        int mem0;
        try {
            mem0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg0_ds, addr0_esi);
        } catch (ProcessorException e) {
            // The byte load belongs to the compare at offset 11, so the add at offset 8 has
            // already finished. Its six flags are computed here from the same operands and written
            // back with ESI and EBP before eip moves 11. The normal path never computes these
            // flags, because the compare overwrites all six.
            boolean flags = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(offset,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedEsi))));
            boolean flags1 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedEsi)),
                    offset));
            boolean flags2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedEsi)),
                    offset), offset,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedEsi))));
            boolean flags3 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedEsi)),
                    offset));
            boolean flags4 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedEsi)),
                    offset));
            boolean flags5 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedEsi)),
                    offset), offset,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(loadedEsi))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESI_addr0_esi(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), esi);
            cpu.setOverflowFlag(flags5);
            cpu.setSignFlag(flags4);
            cpu.setZeroFlag(flags3);
            cpu.setAuxiliaryCarryFlag(flags2);
            cpu.setParityFlag(flags1);
            cpu.setCarryFlag(flags);
            cpu.esi = esi;
            cpu.ebp = ebp;
            cpu.eip += 11;
            cpu.handleProtectedModeException(e);
            return count;
        }
        int memByte = mem0;
        // The jump displacement of 63 is applied relative to nextEip, which is derived from
        // cpu.eip and the block's 16-byte length.
        Segment seg0_cs = cpu.cs;
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 16);
        int jump_destination = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(63);
        // compare the loaded byte against 0xff
        int compareValue = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-1);
        int difference = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(memByte, compareValue);
        // Only ZF is computed before the jump because it is the only flag the conditional jump
        // reads; the other five are derived after the jump returns or inside its catch block.
        boolean zf = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O8_FLAGS_reg0(difference);
        int eip;
        try {
            eip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(seg0_cs, nextEip, jump_destination, zf);
        } catch (ProcessorException e) {
            boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(difference);
            boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(difference);
            int reg2_sub;
            // AF and OF take the first operand separately (reg2_sub, derived from memByte), along
            // with the difference and the operand -1.
            boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, compareValue,
                    reg2_sub = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(memByte));
            boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(difference);
            boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, compareValue, reg2_sub);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(of);
            cpu.setSignFlag(sf);
            cpu.setZeroFlag(zf);
            cpu.setAuxiliaryCarryFlag(af);
            cpu.setParityFlag(pf);
            cpu.setCarryFlag(cf);
            cpu.esi = esi;
            cpu.ebp = ebp;
            // eip moves 14, to the jump itself, after the compare's flags and the ESI and EBP
            // results are set, so the handler sees the state just before the jump.
            cpu.eip += 14;
            cpu.handleProtectedModeException(e);
            return count;
        }
        // The compare's flags are set only after the jump returns, so a faulting jump goes through
        // the catch block instead. eip then takes the value returned by the conditional jump,
        // which was given nextEip, the displacement and ZF.
        boolean cf = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O8_FLAGS_reg0(difference);
        boolean pf = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O8_FLAGS_reg0(difference);
        int reg2_sub;
        boolean af = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, compareValue,
                reg2_sub = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(memByte));
        boolean sf = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O8_FLAGS_reg0(difference);
        boolean of = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O8_FLAGS_reg0_reg1_reg2(difference, compareValue, reg2_sub);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(of);
        cpu.setSignFlag(sf);
        cpu.setZeroFlag(zf);
        cpu.setAuxiliaryCarryFlag(af);
        cpu.setParityFlag(pf);
        cpu.setCarryFlag(cf);
        cpu.eip = eip;
        cpu.esi = esi;
        cpu.ebp = ebp;
        return count;
    }

    /**
     * Equals the 16 passed to the eip update in execute and the last value in getPositions.
     */
    public int getX86Length() {
        return 16;
    }

    /**
     * Equals count in execute.
     */
    public int getX86Count() {
        return 5;
    }

    /**
     * Builds a new 36-entry array on each call, so a caller can change it without affecting later
     * calls.
     */
    public int[] getMicrocodes() {
        int[] temp = new int[36];
        temp[0] = 5;
        temp[1] = 311;
        temp[2] = 3;
        temp[3] = 4;
        temp[4] = 169;
        temp[5] = 257;
        temp[6] = 0;
        temp[7] = 5;
        temp[8] = 311;
        temp[9] = 3;
        temp[10] = 4;
        temp[11] = 169;
        temp[12] = 207;
        temp[13] = 0;
        temp[14] = 204;
        temp[15] = 5;
        temp[16] = 312;
        temp[17] = 3;
        temp[18] = 8;
        temp[19] = 215;
        temp[20] = 20;
        temp[21] = 207;
        temp[22] = 202;
        temp[23] = 0;
        temp[24] = 14;
        temp[25] = 313;
        temp[26] = 22;
        temp[27] = 26;
        temp[28] = -1;
        temp[29] = 16;
        temp[30] = 44;
        temp[31] = 0;
        temp[32] = 2;
        temp[33] = 8;
        temp[34] = 63;
        temp[35] = 45;

        return temp;
    }

    /**
     * Runs parallel to getMicrocodes, with 36 entries indexed the same way. Values rise through 4,
     * 8, 11, 14 and 16, the same instruction boundaries execute adds to eip on faults, and end at
     * getX86Length.
     */
    public int[] getPositions() {
        int[] temp = new int[36];
        temp[0] = 4;
        temp[1] = 4;
        temp[2] = 4;
        temp[3] = 4;
        temp[4] = 4;
        temp[5] = 4;
        temp[6] = 4;
        temp[7] = 8;
        temp[8] = 8;
        temp[9] = 8;
        temp[10] = 8;
        temp[11] = 8;
        temp[12] = 8;
        temp[13] = 8;
        temp[14] = 11;
        temp[15] = 11;
        temp[16] = 11;
        temp[17] = 11;
        temp[18] = 11;
        temp[19] = 11;
        temp[20] = 11;
        temp[21] = 11;
        temp[22] = 11;
        temp[23] = 11;
        temp[24] = 14;
        temp[25] = 14;
        temp[26] = 14;
        temp[27] = 14;
        temp[28] = 14;
        temp[29] = 14;
        temp[30] = 14;
        temp[31] = 14;
        temp[32] = 16;
        temp[33] = 16;
        temp[34] = 16;
        temp[35] = 16;

        return temp;
    }
}
