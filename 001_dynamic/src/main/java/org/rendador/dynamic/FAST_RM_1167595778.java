/*
 * Runs a fixed straight-line sequence of ten steps against a real-mode Processor. It saves BX and
 * ES on the stack and zeroes AX, then moves AX into ES. It loads BX with 1137, reads a byte at
 * ES:BX into AL and masks AL with -128. Finally it pops ES and BX and takes eip from the stack.
 * execute works on local copies of the registers and writes them back to cpu at the end, while
 * each step that can throw ProcessorException has its own handler that first commits the state
 * reached so far. The other methods return fixed metadata: byte length, step count, a microcode
 * table and a parallel position table.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

public class FAST_RM_1167595778 extends RealModeTemplateBlock {
    /**
     * Returns 10 on every path, including after a handled fault, which matches getX86Count. The
     * cpu register fields are written only inside a handler or in the final write-back, never
     * between steps.
     */
    public int execute(Processor cpu) {
        int __ret = 10;
        int eax = cpu.eax;
        int ebx = cpu.ebx;
        int esp = cpu.esp;

        // in_0 holds SS and is only read; in_1 is ES on entry, out_0 is ES after it is loaded from
        // AX, and out_1 is ES after it is popped back.
        Segment in_0 = cpu.ss;
        Segment in_1 = cpu.es;

        Segment out_0;
        Segment out_1;

        // data_1 carries the stack pointer through the pushes and pops, data_2 the new EAX, data_3
        // the new EBX, data_4 the byte read from memory and data_5 the word popped for BX; data_0
        // is reused as scratch.
        int data_0;
        int data_1;
        int data_2;
        int data_3;
        int data_4;
        int data_5;

        data_0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_BX_ebx(ebx);
        try {
            // The first push writes BX at the original esp; nothing has been committed yet, so its
            // handler only adds 0 to eip before passing the fault on.
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(in_0,data_0,esp);
        } catch ( ProcessorException e ) {
            {cpu.eip+=((int )(0L)); cpu.handleRealModeException(e);}
            return __ret;
        }
        // The stack pointer after the first push is derived only once the write has succeeded, so
        // a fault on that write leaves cpu.esp as it was.
        data_1 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp);
        try {
            // The second push stores ES at data_1; its handler commits the first push's esp change
            // and adds 1 to eip.
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(in_0,RealModeUCodeStaticMethods.reg0_hef_LOAD0_ES_es(in_1),data_1);
        } catch ( ProcessorException e ) {
            {cpu.esp=RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(esp); cpu.eip+=((int )(1L)); cpu.handleRealModeException(e);}
            return __ret;
        }
        // AX XOR AX; its flags are never set on the success path because the AND later replaces
        // them, so only the handlers at the ES load and the memory read recompute them from the
        // original eax and commit them.
        data_0 = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax),RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax));
        data_2 = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax,data_0);
        data_0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(data_2);
        try {
            // Loading ES from AX can throw. The handler commits esp after both pushes, the XOR
            // flags, BX = 1137 (which execute itself stores only after this try) and the new EAX,
            // then adds 7 to eip.
            out_0 = RealModeUCodeStaticMethods.es_hef_STORE0_ES_reg0_es(data_0,in_1);
        } catch ( ProcessorException e ) {
            {cpu.esp=RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(data_1); cpu.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16()); cpu.setSignFlag(RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax),RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax)))); cpu.setZeroFlag(RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax),RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax)))); cpu.setParityFlag(RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax),RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax)))); cpu.setCarryFlag(RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16()); cpu.ebx=RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx,RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(1137)); cpu.eax=data_2; cpu.eip+=((int )(7L)); cpu.handleRealModeException(e);}
            return __ret;
        }
        // data_3 is ebx with the immediate 1137 stored into its BX part; it stays in a local until
        // the write-back or a handler.
        data_0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(1137);
        data_3 = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(ebx,data_0);
        // The offset is 0 plus BX, then passed through ADDR_MASK16; with BX = 1137 the offset is
        // 1137, since 1137 is below 65536 and unchanged by a 16-bit mask.
        data_0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx((int )(0L),data_3);
        data_0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(data_0);
        try {
            // The byte is read through out_0, the ES loaded from AX, not the ES saved on entry.
            // The handler commits everything so far including cpu.es = out_0 and adds 9 to eip.
            data_4 = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_ES_es(out_0),data_0);
        } catch ( ProcessorException e ) {
            {RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(RealModeUCodeStaticMethods.addr0_nef_ADDR_BX_addr0_ebx((int )(0L),data_3)); cpu.esp=RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(data_1); cpu.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16()); cpu.setSignFlag(RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax),RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax)))); cpu.setZeroFlag(RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax),RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax)))); cpu.setParityFlag(RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax),RealModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax)))); cpu.setCarryFlag(RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16()); cpu.es=out_0; cpu.ebx=data_3; cpu.eax=data_2; cpu.eip+=((int )(9L)); cpu.handleRealModeException(e);}
            return __ret;
        }
        // The second push's stack change reaches data_1 only here, after the memory read, which is
        // why the earlier handlers apply it to cpu.esp themselves.
        data_1 = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(data_1);
        try {
            // The popped word goes straight into ES. From here on the handlers replay the AL load
            // and the AND with -128 and commit byte-sized flags in place of the XOR flags.
            out_1 = RealModeUCodeStaticMethods.es_hef_STORE0_ES_reg0_es(RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(in_0,data_1),out_0);
        } catch ( ProcessorException e ) {
            {eax=RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(data_2,data_4); data_0=RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax),RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-128)); eax=RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax,data_0); RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(); cpu.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8()); cpu.setSignFlag(RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(data_0)); cpu.setZeroFlag(RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(data_0)); cpu.setParityFlag(RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(data_0)); cpu.setCarryFlag(RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8()); cpu.es=out_0; cpu.esp=data_1; cpu.ebx=data_3; cpu.eax=eax; cpu.eip+=((int )(14L)); cpu.handleRealModeException(e);}
            return __ret;
        }
        // After each successful pop, data_1 moves on by one pop, so the next pop and every later
        // handler see the updated pointer.
        data_1 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(data_1));
        try {
            // The pop for BX; its handler sets cpu.es = out_1, since the ES pop has finished, and
            // adds 15 to eip.
            data_5 = RealModeUCodeStaticMethods.reg0_hef_POP_O16_A16_ss_esp(in_0,data_1);
        } catch ( ProcessorException e ) {
            {eax=RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(data_2,data_4); data_0=RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax),RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-128)); eax=RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax,data_0); RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(); cpu.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8()); cpu.setSignFlag(RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(data_0)); cpu.setZeroFlag(RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(data_0)); cpu.setParityFlag(RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(data_0)); cpu.setCarryFlag(RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8()); cpu.es=out_1; cpu.esp=data_1; cpu.ebx=data_3; cpu.eax=eax; cpu.eip+=((int )(15L)); cpu.handleRealModeException(e);}
            return __ret;
        }
        data_1 = RealModeUCodeStaticMethods.esp_nef_STORE1_ESP_reg1(RealModeUCodeStaticMethods.reg1_nef_POP_O16_A16_esp(data_1));
        try {
            // The return address is read from the stack at data_1; its handler also commits the
            // popped BX word (data_5) and adds 16 to eip, still below the block length 17.
            data_0 = RealModeUCodeStaticMethods.eip_hef_RET_O16_A16_ss_esp(in_0,data_1);
        } catch ( ProcessorException e ) {
            {eax=RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(data_2,data_4); data_0=RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax),RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-128)); eax=RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax,data_0); cpu.ebx=RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(data_3,data_5); RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(); cpu.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8()); cpu.setSignFlag(RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(data_0)); cpu.setZeroFlag(RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(data_0)); cpu.setParityFlag(RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(data_0)); cpu.setCarryFlag(RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8()); cpu.es=out_1; cpu.esp=data_1; cpu.eax=eax; cpu.eip+=((int )(16L)); cpu.handleRealModeException(e);}
            return __ret;
        }
        int eip = data_0;
        eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(data_2,data_4);
        // -128 as a byte is 0x80, so only bit 7 of the loaded byte survives: 0xC5 gives 0x80 and
        // 0x45 gives 0, which the zero flag then reflects.
        data_0 = RealModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(RealModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax),RealModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(-128));
        eax = RealModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax,data_0);
        ebx = RealModeUCodeStaticMethods.ebx_nef_STORE0_BX_ebx_reg0(data_3,data_5);
        // The stack pointer after the return is derived from data_1, the pointer after both pops.
        esp = RealModeUCodeStaticMethods.esp_nef_RET_O16_A16_esp(data_1);

        // Write-back runs in a fixed order: MEM_RESET, ES, the five flags, then eip, esp, ebx and
        // eax, the same order the later handlers use.
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.es = out_1;
        cpu.setOverflowFlag(RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8());
        cpu.setSignFlag(RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(data_0));
        cpu.setZeroFlag(RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(data_0));
        cpu.setParityFlag(RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(data_0));
        cpu.setCarryFlag(RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8());
        cpu.eip = eip;
        cpu.esp = esp;
        cpu.ebx = ebx;
        cpu.eax = eax;
        return __ret;
    }

    /**
     * Byte length of the sequence; it equals the last entry of getPositions.
     */
    public int getX86Length() { return 17; }

    /**
     * Number of steps in the sequence; it equals the value execute returns on every path.
     */
    public int getX86Count() { return 10; }

    /**
     * Builds a new 34-entry array on each call, so a caller that changes it does not affect later
     * calls; its length matches getPositions.
     */
    public int[] getMicrocodes() {
        int[] table = new int[34];

        table[0] = 25;
        table[1] = 4;
        table[2] = 67;
        table[3] = 4;
        table[4] = 13;
        table[5] = 1137;
        table[6] = 15;
        table[7] = 6;
        table[8] = 63;
        table[9] = 41;
        table[10] = 12;
        table[11] = 50;
        table[12] = 6;
        table[13] = 55;
        table[14] = 59;
        table[15] = 18;
        table[16] = 1;
        table[17] = 22;
        table[18] = 24;
        table[19] = 0;
        table[20] = 34;
        table[21] = 26;
        table[22] = -128;
        table[23] = 57;
        table[24] = 24;
        table[25] = 39;
        table[26] = 11;
        table[27] = 55;
        table[28] = 10;
        table[29] = 11;
        table[30] = 15;
        table[31] = 10;
        table[32] = 2;
        table[33] = 32;

        return table;
    }

    /**
     * Parallel to getMicrocodes, with the same 34 entries; the values never decrease and run from
     * 1 up to 17, the value getX86Length returns.
     */
    public int[] getPositions() {
        int[] table = new int[34];

        table[0] = 1;
        table[1] = 1;
        table[2] = 2;
        table[3] = 2;
        table[4] = 5;
        table[5] = 5;
        table[6] = 5;
        table[7] = 7;
        table[8] = 7;
        table[9] = 7;
        table[10] = 7;
        table[11] = 7;
        table[12] = 9;
        table[13] = 9;
        table[14] = 12;
        table[15] = 12;
        table[16] = 12;
        table[17] = 12;
        table[18] = 12;
        table[19] = 12;
        table[20] = 14;
        table[21] = 14;
        table[22] = 14;
        table[23] = 14;
        table[24] = 14;
        table[25] = 14;
        table[26] = 15;
        table[27] = 15;
        table[28] = 15;
        table[29] = 16;
        table[30] = 16;
        table[31] = 16;
        table[32] = 17;
        table[33] = 17;

        return table;
    }

    /**
     * One line from toString, then one "index: value" line for each microcode entry, each ending
     * in a newline; the first entry prints as "0: 25".
     */
    public String getDisplayString() {
        StringBuilder sb = new StringBuilder();
        sb.append(toString()).append('\n');

        int[] table = getMicrocodes();
        for (int i = 0; i < table.length; i++)
            sb.append(i).append(": ").append(table[i]).append('\n');

        return sb.toString();
    }
}
