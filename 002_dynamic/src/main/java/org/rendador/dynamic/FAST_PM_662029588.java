/*
 * Runs a fixed sequence of seven guest instructions as one block against a Processor. Each step
 * computes into local temporaries, and the registers, flags and eip are written back to cpu only
 * after every step has succeeded. The memory accesses and the final conditional jump each sit in
 * their own try block. When one of them throws ProcessorException, its catch writes back only the
 * effects of the instructions that finished before it, moves cpu.eip forward to the faulting
 * instruction, and passes the exception to cpu.handleProtectedModeException. getX86Length,
 * getX86Count, getMicrocodes and getPositions describe the same block: 29 bytes, 7 instructions,
 * and two parallel 36-entry arrays.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields, so everything execute uses comes from its Processor argument and the
 * constants written into the code.
 */
public class FAST_PM_662029588 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 7 on the success path and on each of the four fault paths, because x86_count is
     * always ucode_count + 0. cpu.eip is not written until the success path ends, so inside every
     * catch it still holds the block's start and the += offsets are relative to that start.
     */
    public int execute(Processor cpu)
    {
        int ucode_count = 7;

        Segment ds_temp;
        Segment temp_seg;
        int addr0;
        int temp_eip;
        int reg0;
        int reg1;
        int reg2;
        int edi_temp;
        int eax_temp;
        int edx_temp;
        int mem_dword0;
        int mem_dword1;
        int add_result;
        int and_result;
        int jump_offset;
        int x86_count;
        Segment cs_temp;

        // ds is read once and reused for all three memory accesses, and temp_seg is rebuilt from
        // it before each one.
        ds_temp = cpu.ds;
        temp_seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds_temp);
        addr0 = 0;
        // The store address is eax plus the immediate 2184224, using cpu.eax before any step here
        // changes eax.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(addr0, cpu.eax);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 2184224);
        reg0 = cpu.edi;
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg0);
        // The decrement goes only into edi_temp, and cpu.edi keeps its old value until a commit.
        // The word store then writes the DI part of the new value.
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(reg0);
        edi_temp = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DI_edi(edi_temp);
        try {
        ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(temp_seg, addr0, reg0);

        } catch(ProcessorException e) {
            // commit the state reached before the faulting instruction
            reg0 = cpu.edi;
            // cpu.edi still holds its old value here, so each of the five load-decrement-flag
            // sequences below repeats the decrement already made into edi_temp in order to derive
            // one flag. Carry is not set on this path.
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(reg0);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(reg0);
            reg0 = cpu.edi;
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(reg0);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(reg0);
            reg0 = cpu.edi;
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(reg0);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(reg0);
            reg0 = cpu.edi;
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(reg0);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(reg0);
            reg0 = cpu.edi;
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(reg0);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(reg0);
            addr0 = 0;
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(addr0, cpu.eax);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 2184224);
            x86_count = ucode_count + 0;
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.edi = edi_temp;
            // Adding 1 moves eip past the decrement, the first instruction, so the faulting store
            // is the instruction reported at eip.
            cpu.eip += 1;
            cpu.handleProtectedModeException(e);

            return x86_count;
        }
        temp_seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds_temp);
        // Each later access starts addr0 from MEM_RESET, so its address is the immediate alone,
        // with no eax base.
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 2228712);
        try {
        mem_dword0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(temp_seg, addr0);

        } catch(ProcessorException e) {
            // Repeats the flag rebuild from the first catch. edi_temp is committed because the
            // decrement and the store both finished. eax and edx are left alone because the load
            // into mem_dword0 produced no value.
            reg0 = cpu.edi;
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(reg0);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(reg0);
            reg0 = cpu.edi;
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(reg0);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(reg0);
            reg0 = cpu.edi;
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(reg0);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(reg0);
            reg0 = cpu.edi;
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(reg0);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(reg0);
            reg0 = cpu.edi;
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(reg0);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(reg0);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 2228712);
            x86_count = ucode_count + 0;
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.edi = edi_temp;
            // This += 8 and the += 13 below follow the same rule as += 1: each is the offset where
            // the faulting instruction starts, and each matches a group boundary in getPositions.
            cpu.eip += 8;
            cpu.handleProtectedModeException(e);

            return x86_count;
        }
        temp_seg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds_temp);
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 2228660);
        try {
        mem_dword1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(temp_seg, addr0);

        } catch(ProcessorException e) {
            // The first load did finish, so besides edi and the decrement flags, its value is
            // committed as eax.
            eax_temp = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(mem_dword0);
            reg0 = cpu.edi;
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(reg0);
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_DEC_O32_FLAGS_reg0(reg0);
            reg0 = cpu.edi;
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(reg0);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O32_FLAGS_reg0(reg0);
            reg0 = cpu.edi;
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(reg0);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_DEC_O32_FLAGS_reg0(reg0);
            reg0 = cpu.edi;
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(reg0);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_DEC_O32_FLAGS_reg0(reg0);
            reg0 = cpu.edi;
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(reg0);
            reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(reg0);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_DEC_O32_FLAGS_reg0(reg0);
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(addr0, 2228660);
            x86_count = ucode_count + 0;
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.edi = edi_temp;
            cpu.eax = eax_temp;
            cpu.eip += 13;
            cpu.handleProtectedModeException(e);

            return x86_count;
        }
        // With both loads done, eax takes mem_dword0, and the ADD reads both operands from
        // eax_temp, so the value is added to itself. edx takes mem_dword1.
        eax_temp = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(mem_dword0);
        reg0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_temp);
        reg1 = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_temp);
        add_result = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0, reg1);
        eax_temp = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(add_result);
        edx_temp = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(mem_dword1);
        cs_temp = cpu.cs;
        temp_eip = cpu.eip;
        // temp_eip is first moved past all 29 bytes, so the jump applies offset 129 relative to
        // the end of the block, depending on zflag.
        temp_eip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(temp_eip, 29);
        jump_offset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(129);
        // edx is ANDed with itself to produce the flags. zflag is computed before the try so that
        // both the jump and its catch use the same value.
        and_result = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_temp), ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_temp));
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(and_result);
        try {
        temp_eip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O32_cs_eip_reg0_zflag(cs_temp, temp_eip, jump_offset, zflag);

        } catch(ProcessorException e) {
            // If the jump throws, every data instruction has finished. All three registers and all
            // six flags are committed, and eip is advanced by 23, the offset where the jump
            // starts.
            eax_temp = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(add_result);
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(and_result);
            reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0);
            boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(add_result, reg1, reg2);
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(and_result);
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            x86_count = ucode_count + 0;
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setAuxiliaryCarryFlag(aflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.edi = edi_temp;
            cpu.edx = edx_temp;
            cpu.eax = eax_temp;
            cpu.eip += 23;
            cpu.handleProtectedModeException(e);

            return x86_count;
        }
        // The final flags combine two instructions. Parity and sign come from and_result, and zero
        // comes from zflag, which was computed from and_result before the jump. Carry and overflow
        // come from the no-argument bitwise helpers. Auxiliary carry comes from the addition, via
        // add_result, reg1 and reg2.
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(and_result);
        reg2 = ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0);
        boolean aflag = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(add_result, reg1, reg2);
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(and_result);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        x86_count = ucode_count + 0;
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setAuxiliaryCarryFlag(aflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // On the success path, cpu is written only here, after every call that can throw has
        // returned, so eip takes the jump result together with the registers.
        cpu.eip = temp_eip;
        cpu.edi = edi_temp;
        cpu.edx = edx_temp;
        cpu.eax = eax_temp;

        return x86_count;
    }


    /**
     * Matches the 29 passed to EIP_UPDATE in execute and the last entries of getPositions.
     */
    public int getX86Length()
    {
        return 29;
    }


    /**
     * Equals ucode_count in execute, which is the value execute returns on every path.
     */
    public int getX86Count()
    {
        return 7;
    }


    /**
     * Builds a new 36-entry array on each call. Index i here pairs with index i in getPositions.
     */
    public int[] getMicrocodes()
    {
        int[] microcodes = new int[36];

        microcodes[0] = 208;
        microcodes[1] = 77;
        microcodes[2] = 206;
        microcodes[3] = 642;
        microcodes[4] = 53;
        microcodes[5] = 14;
        microcodes[6] = 307;
        microcodes[7] = 229;
        microcodes[8] = 21536;
        microcodes[9] = 21;
        microcodes[10] = 0;
        microcodes[11] = 14;
        microcodes[12] = 229;
        microcodes[13] = 488;
        microcodes[14] = 169;
        microcodes[15] = 155;
        microcodes[16] = 0;
        microcodes[17] = 14;
        microcodes[18] = 229;
        microcodes[19] = 436;
        microcodes[20] = 169;
        microcodes[21] = 209;
        microcodes[22] = 0;
        microcodes[23] = 152;
        microcodes[24] = 192;
        microcodes[25] = 20;
        microcodes[26] = 155;
        microcodes[27] = 202;
        microcodes[28] = 220;
        microcodes[29] = 217;
        microcodes[30] = 57;
        microcodes[31] = 191;
        microcodes[32] = 2;
        microcodes[33] = 255;
        microcodes[34] = 129;
        microcodes[35] = 417;

        return microcodes;
    }


    /**
     * Values never decrease, running from 1 up to 29, which equals getX86Length. The boundaries 1,
     * 8, 13 and 23 are the offsets the catch blocks in execute add to eip.
     */
    public int[] getPositions()
    {
        int[] positions = new int[36];

        positions[0] = 1;
        positions[1] = 1;
        positions[2] = 1;
        positions[3] = 1;
        positions[4] = 8;
        positions[5] = 8;
        positions[6] = 8;
        positions[7] = 8;
        positions[8] = 8;
        positions[9] = 8;
        positions[10] = 8;
        positions[11] = 13;
        positions[12] = 13;
        positions[13] = 13;
        positions[14] = 13;
        positions[15] = 13;
        positions[16] = 13;
        positions[17] = 19;
        positions[18] = 19;
        positions[19] = 19;
        positions[20] = 19;
        positions[21] = 19;
        positions[22] = 19;
        positions[23] = 21;
        positions[24] = 21;
        positions[25] = 21;
        positions[26] = 21;
        positions[27] = 21;
        positions[28] = 23;
        positions[29] = 23;
        positions[30] = 23;
        positions[31] = 23;
        positions[32] = 29;
        positions[33] = 29;
        positions[34] = 29;
        positions[35] = 29;

        return positions;
    }

}
