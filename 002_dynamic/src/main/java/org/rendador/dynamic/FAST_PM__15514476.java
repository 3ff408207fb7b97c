/*
 * Runs a fixed run of fifteen 32-bit x86 instructions as one precompiled protected-mode block. The
 * block loads and stores dwords through the DS segment at fixed offsets, divides the 64-bit value
 * 0:0xFFFFFFFF by a loaded divisor, tests a loaded EBP and ends with a conditional short jump.
 * execute keeps the registers and flags it changes in Java locals and writes them back to the
 * Processor only on exit, so the cpu fields hold their entry values until then. Each memory
 * access, the divide and the jump sit in their own try block. On a ProcessorException the handler
 * commits the state of the instructions already finished, moves EIP to the start of the faulting
 * instruction and passes the exception to the processor.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The four methods describe one block: execute returns 15, as getX86Count does, and the last entry
 * of getPositions equals getX86Length.
 */
public class FAST_PM__15514476 extends ProtectedModeTemplateBlock {

    /**
     * Returns 15 on every exit path, normal or faulting. Register values are threaded through
     * locals such as edxValue and ebxValue, so each later step and each handler reads the value
     * the earlier instructions produced, not the unchanged cpu field.
     */
    public int execute(Processor cpu) {
        Segment ds;
        // DS is read once here and reused for each later load and store, so all eight memory
        // accesses go through the segment that was current on entry.
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        // First dword load, at a fixed offset in DS; the result becomes EAX and forms part of the
        // next load's address.
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228624);
        int load0;
        try {
            load0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0, addr0);
        } catch (ProcessorException e) {
            // Fault on the first load: the two instructions before it set EAX to 47 and EDX to
            // 4*47 = 188 through the scaled address calculation. Those values are committed, and
            // EIP is advanced by 12, the byte offset where the faulting load starts; getPositions
            // also lists 12.
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(47));
            int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0),
                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(47)))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228624);
            cpu.edx = edx;
            cpu.eax = eax;
            cpu.eip += 12;
            // The exception is passed on only after EIP and the registers are set, so the
            // processor sees the state at the start of the faulting instruction.
            cpu.handleProtectedModeException(e);
            return 15;
        }
        int firstValue = load0;
        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int edxValue;
        // The second load's address is EDX + EAX, with EDX rebuilt as 4*47 = 188 and EAX holding
        // firstValue; for example, a firstValue of 16 gives offset 204. edxValue is kept because
        // every later handler needs it.
        int addr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                edxValue = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 0),
                        ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(47)))))),
                ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstValue));
        int load1;
        try {
            load1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg1, addr1);
        } catch (ProcessorException e) {
            // Fault on the indexed load: EAX still holds firstValue and EDX holds 188, and EIP
            // moves to offset 17.
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstValue);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    edxValue), ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(firstValue));
            cpu.edx = edxValue;
            cpu.eax = eax;
            cpu.eip += 17;
            cpu.handleProtectedModeException(e);
            return 15;
        }
        int secondValue = load1;
        Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Third load; its result, thirdValue, is later placed in EBX and used as the divisor.
        int addr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228704);
        int load2;
        try {
            load2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg2, addr2);
        } catch (ProcessorException e) {
            // EAX now holds secondValue; EBX is not loaded yet, so this handler leaves it
            // untouched and moves EIP to 20.
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(secondValue);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228704);
            cpu.edx = edxValue;
            cpu.eax = eax;
            cpu.eip += 20;
            cpu.handleProtectedModeException(e);
            return 15;
        }
        int thirdValue = load2;
        Segment seg3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // First store: secondValue, still in EAX, is written to a fixed DS offset.
        int addr3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2065112);
        int storeValue0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(secondValue));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg3, addr3, storeValue0);
        } catch (ProcessorException e) {
            // The store faulted after the EBX load had finished, so EBX is committed with
            // thirdValue and EIP moves to 26.
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(secondValue);
            int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(thirdValue);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2065112);
            cpu.ebx = ebx;
            cpu.edx = edxValue;
            cpu.eax = eax;
            cpu.eip += 26;
            cpu.handleProtectedModeException(e);
            return 15;
        }
        Segment seg4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Loads fourthValue into EAX, replacing secondValue, which has already been stored.
        int addr4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228712);
        int load3;
        try {
            load3 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg4, addr4);
        } catch (ProcessorException e) {
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(secondValue);
            int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(thirdValue);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228712);
            cpu.ebx = ebx;
            cpu.edx = edxValue;
            cpu.eax = eax;
            cpu.eip += 31;
            cpu.handleProtectedModeException(e);
            return 15;
        }
        int fourthValue = load3;
        Segment seg5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // fourthValue is stored at a second fixed offset.
        int addr5 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2065132);
        int storeValue1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(fourthValue));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg5, addr5, storeValue1);
        } catch (ProcessorException e) {
            int eax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(fourthValue);
            // This handler commits one more instruction than the earlier ones, because the XOR of
            // EDX with itself comes before the faulting store. EDX therefore becomes zero, and the
            // flags a 32-bit XOR sets are derived from that zero result. Carry and overflow come
            // from the helpers that take no operand. EIP moves to 38, the offset of the store.
            int edx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxValue),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxValue)));
            int ebx = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(thirdValue);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxValue),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxValue)));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxValue),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxValue)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxValue),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxValue)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2065132);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.ebx = ebx;
            cpu.edx = edx;
            cpu.eax = eax;
            cpu.eip += 38;
            cpu.handleProtectedModeException(e);
            return 15;
        }
        Segment seg6 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int addr6 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2065152);
        // EDX XOR EDX gives zero, and EAX is then loaded with -1, so the dividend EDX:EAX is
        // 0:0xFFFFFFFF, that is 4294967295 unsigned.
        int dividendHigh = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxValue),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxValue)));
        int dividendLow = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(-1));
        int ebxValue;
        // EBX receives thirdValue, which is also the divisor. With a thirdValue of 4, the unsigned
        // divide gives quotient 1073741823 and remainder 3. Because the high half is zero, the
        // quotient always fits in 32 bits.
        int divisor = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ebxValue = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(thirdValue));
        int quotient;
        try {
            // Only the quotient is computed here. The remainder is computed separately, from the
            // same three inputs, wherever EDX has to be written back.
            quotient = ProtectedModeUCodeStaticMethods.eax_nef_DIV_O32_edx_eax_reg0(dividendHigh, dividendLow, divisor);
        } catch (ProcessorException e) {
            // Divide fault: EDX is the zeroed high half and EAX is -1, the values before the DIV,
            // and EIP moves to 48. The flags are those left by the XOR, since the MOV into EAX
            // does not change them.
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxValue),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxValue)));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxValue),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxValue)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxValue),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxValue)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.ebx = ebxValue;
            cpu.edx = dividendHigh;
            cpu.eax = dividendLow;
            cpu.eip += 48;
            cpu.handleProtectedModeException(e);
            return 15;
        }
        // Stores the quotient at a third fixed DS offset, using the addr6 computed before the
        // divide.
        int storeQuotient = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(quotient);
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(seg6, addr6, storeQuotient);
        } catch (ProcessorException e) {
            // DIV has completed by the time this store can fault, so EDX gets the remainder
            // recomputed from the same inputs and EAX the quotient, and EIP moves to 50.
            int remainder = ProtectedModeUCodeStaticMethods.edx_nef_DIV_O32_reg0_eax_edx(divisor, dividendLow, dividendHigh);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxValue),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxValue)));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxValue),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxValue)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxValue),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxValue)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2065152);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.ebx = ebxValue;
            cpu.edx = remainder;
            cpu.eax = quotient;
            cpu.eip += 50;
            cpu.handleProtectedModeException(e);
            return 15;
        }
        Segment seg7 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Loads the value that becomes EBP and decides the final jump.
        int addr7 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228656);
        int load4;
        try {
            load4 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg7, addr7);
        } catch (ProcessorException e) {
            // Same committed state as the previous handler, with EIP at 55, since the store before
            // this load has finished and changes no register.
            int remainder = ProtectedModeUCodeStaticMethods.edx_nef_DIV_O32_reg0_eax_edx(divisor, dividendLow, dividendHigh);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxValue),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxValue)));
            boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxValue),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxValue)));
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edxValue),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edxValue)));
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(), 2228656);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.ebx = ebxValue;
            cpu.edx = remainder;
            cpu.eax = quotient;
            cpu.eip += 55;
            cpu.handleProtectedModeException(e);
            return 15;
        }
        int ebpLoaded = load4;
        // The remainder is needed in EDX only for the final write-back; it comes from divisor,
        // dividendLow and dividendHigh, the same inputs as the quotient.
        int remainder = ProtectedModeUCodeStaticMethods.edx_nef_DIV_O32_reg0_eax_edx(divisor, dividendLow, dividendHigh);
        int ebpValue = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ebpLoaded);
        Segment cs = cpu.cs;
        // Address just past the 65-byte block, based on the entry EIP, because cpu.eip has not
        // been changed on this path.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip, 65);
        // Byte displacement 77 for the closing short conditional jump.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(77);
        int andResult;
        // A 32-bit AND of EBP with itself, as TEST EBP,EBP does: zero is set only when the loaded
        // EBP is 0, and andResult also feeds parity and sign.
        boolean zero = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(andResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBP_ebp(ebpValue),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBP_ebp(ebpValue)));
        int newEip;
        try {
            // Following JZ, the result is nextEip plus 77, which is 142 bytes past the entry EIP,
            // when zero is set, and nextEip otherwise. The call can raise a ProcessorException,
            // which the catch below handles.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zero);
        } catch (ProcessorException e) {
            // Jump fault: every earlier instruction is committed, including EBP and the TEST
            // flags, and EIP is left at 63, the start of the jump.
            int remainderAtJump = ProtectedModeUCodeStaticMethods.edx_nef_DIV_O32_reg0_eax_edx(divisor, dividendLow, dividendHigh);
            boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
            boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.ebp = ebpValue;
            cpu.ebx = ebxValue;
            cpu.edx = remainderAtJump;
            cpu.eax = quotient;
            cpu.eip += 63;
            cpu.handleProtectedModeException(e);
            return 15;
        }
        // Flags after TEST: carry and overflow come from the helpers that take no operand, parity
        // and sign from andResult.
        boolean carry = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean parity = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean sign = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(andResult);
        boolean overflow = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);
        // Unlike the handlers, which add an offset to the entry EIP, the normal path replaces EIP
        // with the jump result.
        cpu.eip = newEip;
        cpu.ebp = ebpValue;
        cpu.ebx = ebxValue;
        cpu.edx = remainder;
        cpu.eax = quotient;
        // 15 is the number of x86 instructions executed, the same value getX86Count reports.
        return 15;
    }

    /**
     * Byte length of the 15 instructions; it equals the last entry of getPositions and the length
     * used to compute nextEip in execute.
     */
    public int getX86Length() {
        return 65;
    }

    /**
     * Number of x86 instructions in the block, the value execute returns on every path.
     */
    public int getX86Count() {
        return 15;
    }

    /**
     * Builds a new 76-entry array on each call; each index lines up with the same index in the
     * array from getPositions.
     */
    public int[] getMicrocodes() {
        int[] codes = new int[76];
        codes[0] = 255;
        codes[1] = 47;
        codes[2] = 155;
        codes[3] = 14;
        codes[4] = 229;
        codes[5] = 0;
        codes[6] = 327;
        codes[7] = 79;
        codes[8] = 209;
        codes[9] = 0;
        codes[10] = 14;
        codes[11] = 229;
        codes[12] = 400;
        codes[13] = 169;
        codes[14] = 155;
        codes[15] = 0;
        codes[16] = 14;
        codes[17] = 309;
        codes[18] = 307;
        codes[19] = 169;
        codes[20] = 155;
        codes[21] = 0;
        codes[22] = 14;
        codes[23] = 229;
        codes[24] = 480;
        codes[25] = 169;
        codes[26] = 200;
        codes[27] = 0;
        codes[28] = 152;
        codes[29] = 14;
        codes[30] = 229;
        codes[31] = -32040;
        codes[32] = 161;
        codes[33] = 0;
        codes[34] = 14;
        codes[35] = 229;
        codes[36] = 488;
        codes[37] = 169;
        codes[38] = 155;
        codes[39] = 0;
        codes[40] = 220;
        codes[41] = 217;
        codes[42] = 41;
        codes[43] = 209;
        codes[44] = 191;
        codes[45] = 152;
        codes[46] = 14;
        codes[47] = 229;
        codes[48] = -32020;
        codes[49] = 161;
        codes[50] = 0;
        codes[51] = 255;
        codes[52] = -1;
        codes[53] = 155;
        codes[54] = 199;
        codes[55] = 356;
        codes[56] = 152;
        codes[57] = 14;
        codes[58] = 229;
        codes[59] = -32000;
        codes[60] = 161;
        codes[61] = 0;
        codes[62] = 14;
        codes[63] = 229;
        codes[64] = 432;
        codes[65] = 169;
        codes[66] = 257;
        codes[67] = 0;
        codes[68] = 241;
        codes[69] = 271;
        codes[70] = 57;
        codes[71] = 191;
        codes[72] = 2;
        codes[73] = 8;
        codes[74] = 77;
        codes[75] = 45;
        return codes;
    }

    /**
     * Builds 76 offsets in step with getMicrocodes. The values never decrease and take 15 distinct
     * values, one per x86 instruction, from 5 up to 65, the block length. Each EIP increment used
     * by the handlers in execute, such as 12, 38 or 63, is one of these offsets.
     */
    public int[] getPositions() {
        int[] positions = new int[76];
        positions[0] = 5;
        positions[1] = 5;
        positions[2] = 5;
        positions[3] = 12;
        positions[4] = 12;
        positions[5] = 12;
        positions[6] = 12;
        positions[7] = 12;
        positions[8] = 12;
        positions[9] = 12;
        positions[10] = 17;
        positions[11] = 17;
        positions[12] = 17;
        positions[13] = 17;
        positions[14] = 17;
        positions[15] = 17;
        positions[16] = 20;
        positions[17] = 20;
        positions[18] = 20;
        positions[19] = 20;
        positions[20] = 20;
        positions[21] = 20;
        positions[22] = 26;
        positions[23] = 26;
        positions[24] = 26;
        positions[25] = 26;
        positions[26] = 26;
        positions[27] = 26;
        positions[28] = 31;
        positions[29] = 31;
        positions[30] = 31;
        positions[31] = 31;
        positions[32] = 31;
        positions[33] = 31;
        positions[34] = 36;
        positions[35] = 36;
        positions[36] = 36;
        positions[37] = 36;
        positions[38] = 36;
        positions[39] = 36;
        positions[40] = 38;
        positions[41] = 38;
        positions[42] = 38;
        positions[43] = 38;
        positions[44] = 38;
        positions[45] = 43;
        positions[46] = 43;
        positions[47] = 43;
        positions[48] = 43;
        positions[49] = 43;
        positions[50] = 43;
        positions[51] = 48;
        positions[52] = 48;
        positions[53] = 48;
        positions[54] = 50;
        positions[55] = 50;
        positions[56] = 55;
        positions[57] = 55;
        positions[58] = 55;
        positions[59] = 55;
        positions[60] = 55;
        positions[61] = 55;
        positions[62] = 61;
        positions[63] = 61;
        positions[64] = 61;
        positions[65] = 61;
        positions[66] = 61;
        positions[67] = 61;
        positions[68] = 63;
        positions[69] = 63;
        positions[70] = 63;
        positions[71] = 63;
        positions[72] = 65;
        positions[73] = 65;
        positions[74] = 65;
        positions[75] = 65;
        return positions;
    }
}
