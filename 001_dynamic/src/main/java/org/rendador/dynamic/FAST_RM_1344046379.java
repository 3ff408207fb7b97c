/*
 * Runs a fixed run of emulated real-mode x86 work as one block: clear AH, store AX at SS:BP-10,
 * load AX from SS:BP+6, add 7, push AX and call, with SP first raised twice by one. execute copies
 * Processor registers into locals, computes through RealModeUCodeStaticMethods and writes flags,
 * ESP, EAX and EIP back to the processor only at the end or inside a fault handler. Each memory
 * access sits in its own try. On a ProcessorException the handler commits the state reached before
 * that access, moves EIP to the faulting instruction and passes the exception to
 * handleRealModeException. The getters report the block's fixed byte length, instruction count,
 * microcode table and per-microcode positions.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.real.RealModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Template block whose whole behaviour is hard-wired into execute and the constant getters; it
 * keeps no fields of its own.
 */
public class FAST_RM_1344046379 extends RealModeTemplateBlock
{
    /**
     * Returns 8 on every path, the same count getX86Count reports, whether the block finishes or a
     * fault is handed to the processor. Nothing is written to proc until a commit point, so the
     * local variables hold the only copy of the work in progress.
     */
    public int execute(final Processor proc)
    {
        Segment ss = null;
        Segment seg0 = null;
        int regEBP = 0;
        int addr0 = 0;
        int regEAX = 0;
        int reg0 = 0;
        int reg1 = 0;
        int reg2 = 0;
        int eaxAfterXor = 0;
        int memWord = 0;
        int eaxAfterLoad = 0;
        int addend = 0;
        int sum = 0;
        int eaxAfterAdd = 0;
        int regESP = 0;
        int espAfterFirstInc = 0;
        int temp = 0;
        int regEIP = 0;
        boolean cflagtemp = false;
        boolean pflag = false;
        boolean auxFlag = false;
        boolean zflag = false;
        boolean sflag = false;
        boolean oflag = false;
        // SS is read once and reused for both stack-segment addresses and for the push and call
        // writes further down.
        ss = proc.ss;
        seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        regEBP = proc.ebp;
        // The effective address is built in three steps: BP as base, the signed displacement -10
        // added, then the 16-bit mask applied so the offset stays in real-mode range.
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, regEBP);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, -10);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        regEAX = proc.eax;
        // AH is loaded into both operands and XORed with itself, and the result is merged back
        // into a copy of EAX, so eaxAfterXor differs from EAX only in AH.
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(regEAX);
        reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(regEAX);
        reg0 = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0,reg1);
        eaxAfterXor = RealModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(regEAX,reg0);
        // AX is read from the post-XOR copy so the stored word already carries the cleared high
        // byte.
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxAfterXor);
        try { 
            // The first memory access, and the first point where a fault can occur; no processor
            // state has changed yet.
            RealModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_WORD_seg0_addr0_reg0(seg0,
                    addr0, 
                    reg0);
        } catch (ProcessorException e0) {
            // on a fault, write back registers and flags and hand the exception over
            regESP = proc.esp;
            // SP is raised by one twice, each step reading the value the previous step stored,
            // because those two increments come before the store in the block. espAfterFirstInc is
            // kept so the aux flag can be taken from the second increment.
            temp = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(regESP);
            temp = RealModeUCodeStaticMethods.reg0_nef_INC_reg0(temp);
            espAfterFirstInc = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(regESP,temp);
            temp = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(espAfterFirstInc);
            temp = RealModeUCodeStaticMethods.reg0_nef_INC_reg0(temp);
            regESP = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(espAfterFirstInc,temp);
            // Carry and overflow come from the operand-free bitwise helpers, while parity, zero
            // and sign are each recomputed from a fresh AH XOR AH. The aux flag comes from the
            // second SP increment, so the flags match the last flag-setting work done before the
            // fault.
            cflagtemp = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(regEAX);
            reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(regEAX);
            reg0 = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0,reg1);
            pflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
            temp = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(espAfterFirstInc);
            temp = RealModeUCodeStaticMethods.reg0_nef_INC_reg0(temp);
            auxFlag = RealModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(temp);
            reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(regEAX);
            reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(regEAX);
            reg0 = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0,reg1);
            zflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
            reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(regEAX);
            reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(regEAX);
            reg0 = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0,reg1);
            sflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
            oflag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(0, regEBP);
            addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, -10);
            addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
            // Flags, ESP and EAX are committed before EIP moves and the exception is handled, so
            // the handler sees the state left by the completed instructions.
            proc.setOverflowFlag(oflag);
            proc.setSignFlag(sflag);
            proc.setZeroFlag(zflag);
            proc.setAuxiliaryCarryFlag(auxFlag);
            proc.setParityFlag(pflag);
            proc.setCarryFlag(cflagtemp);
            proc.esp = regESP;
            proc.eax = eaxAfterXor;
            // proc.eip still points at the block start here, so adding 4 lands on the store. In
            // getPositions, 4 is the last position reached before this store's microcodes begin.
            int cachedEIP = proc.eip; 
            proc.eip = cachedEIP + 4;
            proc.handleRealModeException(e0);
            return 8;
        }
        // The second address is SS:BP+6. It starts from the MEM_RESET value rather than the
        // literal 0 used for the first address.
        seg0 = RealModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), regEBP);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 6);
        addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
        try { 
            // A fault here leaves AX unchanged, so the handler below commits eaxAfterXor and not a
            // loaded value.
            memWord = RealModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(seg0,
                    addr0);
        } catch (ProcessorException e1) {
            regESP = proc.esp;
            temp = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(regESP);
            temp = RealModeUCodeStaticMethods.reg0_nef_INC_reg0(temp);
            espAfterFirstInc = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(regESP,temp);
            temp = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(espAfterFirstInc);
            temp = RealModeUCodeStaticMethods.reg0_nef_INC_reg0(temp);
            regESP = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(espAfterFirstInc,temp);
            cflagtemp = RealModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(regEAX);
            reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(regEAX);
            reg0 = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0,reg1);
            pflag = RealModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
            temp = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(espAfterFirstInc);
            temp = RealModeUCodeStaticMethods.reg0_nef_INC_reg0(temp);
            auxFlag = RealModeUCodeStaticMethods.aflag_nef_INC_O16_FLAGS_reg0(temp);
            reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(regEAX);
            reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(regEAX);
            reg0 = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0,reg1);
            zflag = RealModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
            reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(regEAX);
            reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_AH_eax(regEAX);
            reg0 = RealModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(reg0,reg1);
            sflag = RealModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(reg0);
            oflag = RealModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_BP_addr0_ebp(RealModeUCodeStaticMethods.addr0_nef_MEM_RESET(), regEBP);
            addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(addr0, 6);
            addr0 = RealModeUCodeStaticMethods.addr0_nef_ADDR_MASK16_addr0(addr0);
            proc.setOverflowFlag(oflag);
            proc.setSignFlag(sflag);
            proc.setZeroFlag(zflag);
            proc.setAuxiliaryCarryFlag(auxFlag);
            proc.setParityFlag(pflag);
            proc.setCarryFlag(cflagtemp);
            proc.esp = regESP;
            proc.eax = eaxAfterXor;
            int cachedEIP = proc.eip; 
            // Offset 7 is where the load instruction begins, by the same rule as the +4 in the
            // first handler.
            proc.eip = cachedEIP + 7;
            proc.handleRealModeException(e1);
            return 8;
        }
        // The loaded word replaces AX in the post-XOR copy of EAX. addend keeps the pre-add AX,
        // which the add-flag helpers need later through reg2.
        eaxAfterLoad = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxAfterXor,memWord);
        addend = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxAfterLoad);
        // reg1 holds the immediate 7 and stays untouched until the end, because the ADD aux and
        // overflow helpers read it again in the handlers and on the normal path.
        reg1 = RealModeUCodeStaticMethods.reg1_nef_LOAD1_IW_immediate(7);
        sum = RealModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(addend,reg1);
        eaxAfterAdd = RealModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eaxAfterLoad,sum);
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eaxAfterAdd);
        regESP = proc.esp;
        // SP is raised twice again here, on the path that got past both memory accesses, so the
        // push starts from SP+2.
        temp = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(regESP);
        temp = RealModeUCodeStaticMethods.reg0_nef_INC_reg0(temp);
        espAfterFirstInc = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(regESP,temp);
        temp = RealModeUCodeStaticMethods.reg0_nef_LOAD0_SP_esp(espAfterFirstInc);
        temp = RealModeUCodeStaticMethods.reg0_nef_INC_reg0(temp);
        regESP = RealModeUCodeStaticMethods.esp_nef_STORE0_SP_esp_reg0(espAfterFirstInc,temp);
        try { 
            // The word is written before the ESP adjustment on the next line. If it faults, the
            // handler commits the SP+2 value rather than a decremented one.
            RealModeUCodeStaticMethods.memorywrite_hef_PUSH_O16_A16_ss_reg0_esp(ss,
                    reg0, 
                    regESP);
        } catch (ProcessorException e) {
            // By now the add has completed, so the handlers from here on compute every flag from
            // sum, reg1 and reg2 with the ADD helpers instead of the bitwise ones. The MEM_RESET
            // result below is discarded.
            cflagtemp = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
            pflag = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
            reg2 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(addend);
            auxFlag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum,reg1,reg2);
            zflag = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
            sflag = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
            oflag = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum,reg1,reg2);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.setOverflowFlag(oflag);
            proc.setSignFlag(sflag);
            proc.setZeroFlag(zflag);
            proc.setAuxiliaryCarryFlag(auxFlag);
            proc.setParityFlag(pflag);
            proc.setCarryFlag(cflagtemp);
            proc.esp = regESP;
            proc.eax = eaxAfterAdd;
            int cachedEIP = proc.eip; 
            // Offset 13 marks the start of the push.
            proc.eip = cachedEIP + 13;
            proc.handleRealModeException(e);
            return 8;
        }
        // ESP is moved for the push only after the write succeeded.
        regESP = RealModeUCodeStaticMethods.esp_nef_PUSH_O16_A16_esp(regESP);
        regEIP = proc.eip; 
        // The return address is the block start plus its full length of 17, the same value
        // getX86Length returns, so the call returns to the first byte after the block.
        regEIP = RealModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(regEIP, 17);
        try { 
            RealModeUCodeStaticMethods.memorywrite_hef_CALL_O16_A16_ss_esp_eip(ss,
                    regESP, 
                    regEIP);
        } catch (ProcessorException e2) {
            cflagtemp = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
            pflag = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
            reg2 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(addend);
            auxFlag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum,reg1,reg2);
            zflag = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
            sflag = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
            oflag = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum,reg1,reg2);
            RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            proc.setOverflowFlag(oflag);
            proc.setSignFlag(sflag);
            proc.setZeroFlag(zflag);
            proc.setAuxiliaryCarryFlag(auxFlag);
            proc.setParityFlag(pflag);
            proc.setCarryFlag(cflagtemp);
            // In this handler ESP already includes the push but not the call.
            proc.esp = regESP;
            proc.eax = eaxAfterAdd;
            int cachedEIP = proc.eip; 
            // Offset 14 marks the start of the call, one past the push.
            proc.eip = cachedEIP + 14;
            proc.handleRealModeException(e2);
            return 8;
        }
        regESP = RealModeUCodeStaticMethods.esp_nef_CALL_O16_A16_esp(regESP);
        // The new EIP is derived from the return address and the immediate 59855 by the CALL
        // helper.
        reg0 = RealModeUCodeStaticMethods.reg0_nef_LOAD0_IW_immediate(59855);
        regEIP = RealModeUCodeStaticMethods.eip_nef_CALL_O16_A16_eip_reg0(regEIP, reg0);
        // Flags are computed from the add only once, after both stack writes succeed. The helpers
        // are the same as in the push and call handlers, so all three paths commit identical flag
        // values.
        cflagtemp = RealModeUCodeStaticMethods.cflag_nef_ADD_O16_FLAGS_reg0(sum);
        pflag = RealModeUCodeStaticMethods.pflag_nef_ADD_O16_FLAGS_reg0(sum);
        reg2 = RealModeUCodeStaticMethods.reg2_nef_ADD_reg0(addend);
        auxFlag = RealModeUCodeStaticMethods.aflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum,reg1,reg2);
        zflag = RealModeUCodeStaticMethods.zflag_nef_ADD_O16_FLAGS_reg0(sum);
        sflag = RealModeUCodeStaticMethods.sflag_nef_ADD_O16_FLAGS_reg0(sum);
        oflag = RealModeUCodeStaticMethods.oflag_nef_ADD_O16_FLAGS_reg0_reg1_reg2(sum,reg1,reg2);
        RealModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        proc.setOverflowFlag(oflag);
        proc.setSignFlag(sflag);
        proc.setZeroFlag(zflag);
        proc.setAuxiliaryCarryFlag(auxFlag);
        proc.setParityFlag(pflag);
        proc.setCarryFlag(cflagtemp);
        // On the normal path EIP is set to the call target, not to the block end.
        proc.eip = regEIP;
        proc.esp = regESP;
        proc.eax = eaxAfterAdd;
        return 8;
    }

    public int getX86Length()
    {
        // The byte length of the emulated code. It matches the last entry of getPositions and the
        // 17 used for the return address.
        return 17;
    }

    public int getX86Count()
    {
        // The instruction count, equal to the value execute returns on every path.
        return 8;
    }

    public int[] getMicrocodes()
    {
        // The microcode table, with 41 entries. The values -10 and 59855 that execute uses as
        // immediates also appear in it.
        return new int[]{19, 54, 33, 56, 19, 54, 33, 56, 46, 68, 41, 60, 39, 6, 5, 7, 3, -10, 1, 21, 0, 5, 7, 3, 6, 1, 9, 12, 0, 6, 27, 7, 20, 12, 35, 6, 4, 2, 13, 59855, 28};
    }

    public int[] getPositions()
    {
        // One position for each microcode at the same index, so both arrays hold 41 entries. The
        // values never decrease and take only 1, 2, 4, 7, 10, 13, 14 and 17. The handler offsets
        // 4, 7, 13 and 14 are among them.
        return new int[]{1, 1, 1, 1, 2, 2, 2, 2, 4, 4, 4, 4, 4, 7, 7, 7, 7, 7, 7, 7, 7, 10, 10, 10, 10, 10, 10, 10, 10, 13, 13, 13, 13, 13, 13, 14, 14, 17, 17, 17, 17};
    }

    public String getDisplayString()
    {
        // Lists each microcode as index and value, one per line, after the block's toString text.
        StringBuilder out = new StringBuilder();
        out.append(toString()).append('\n');
        int[] microcode = getMicrocodes();
        for (int i = 0; i < microcode.length; i++)
            out.append(i).append(": ").append(microcode[i]).append('\n');
        return out.toString();
    }

}
