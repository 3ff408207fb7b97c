/*
 * Runs one fixed, straight-line stretch of x86 work against a Processor: it reads dwords relative
 * to ecx, masks them and stores them relative to a loaded eax, does an ADD, two IMUL and IDIV
 * rounds whose quotients go to fixed addresses, then six pops and a return. execute works on Java
 * locals and writes nothing to cpu registers until either every step has succeeded or a
 * ProcessorException is caught. Each catch block rebuilds the register and flag values that hold
 * just before the step that threw, sets them on cpu, moves eip forward and passes the exception to
 * handleProtectedModeException. The three getters describe the same span: 99 bytes, 34
 * instructions, and two parallel 162-entry arrays whose positions run up to 99.
 */
package org.rendador.dynamic;

import static org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods.*;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * execute is the only method with behaviour; getX86Length, getX86Count, getMicrocodes and
 * getPositions return constants. Together they describe this block: its length, its instruction
 * count, its micro-op codes and their byte positions. The value execute returns equals
 * getX86Count.
 */
public class FAST_PM__1449446085 extends ProtectedModeTemplateBlock {

    // Each catch block writes back the register and flag state reached before the
    // faulting micro-op, advances eip to the faulting instruction and hands the fault on.
    @Override
    public int execute(Processor cpu) {
        // Every return in execute, on the success path and in every catch block, hands back this
        // same 34. That is the number getX86Count reports and the number of distinct values in
        // getPositions.
        int result = 34;
        // These locals are assigned only inside catch blocks or in the final commit, and only ever
        // written to cpu through the set*Flag calls. No flag is read back from cpu, so whatever
        // the block computes replaces the incoming carry, parity, zero, sign and overflow.
        // Auxiliary-carry is set only on paths that reach the ADD.
        boolean carry, parity, auxiliary, zero, sign, overflow;

        // ds is read from cpu once. Every segment lookup below starts from this captured
        // reference, not from cpu.ds.
        Segment ds = cpu.ds;
        // segment is taken again through the LOAD_SEG_DS helper before every memory access, not
        // reused, so each access gets its own freshly derived value.
        Segment segment = seg0_nef_LOAD_SEG_DS_ds(ds);
        // ecx is snapshotted here, and all ecx-based addresses (offsets 4, 8 and 12) use this
        // snapshot. cpu.ecx itself is written only once a value has been popped into the ecx slot,
        // either in a late catch block or in the final commit.
        int ecx = cpu.ecx;
        // The address chain starts from 0, not from MEM_RESET, and adds ecx and then the immediate
        // 4.
        int address = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ECX_addr0_ecx(0, ecx), 4);
        int memEcx4;
        try {
            // The first memory read in the block. If it throws, no register or flag has been
            // changed yet, which is why this catch writes nothing but eip.
            memEcx4 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment, address);
        } catch (ProcessorException e) {
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ECX_addr0_ecx(0, ecx), 4);
            // Each catch adds the byte offset of the step that threw, measured from the start of
            // the block. Here that is 0, so eip still points at the block's first instruction when
            // the handler runs.
            cpu.eip += 0;
            // Registers and eip are updated before this call in every catch block, so the handler
            // sees the state as of the step that threw.
            cpu.handleProtectedModeException(e);
            return result;
        }

        segment = seg0_nef_LOAD_SEG_DS_ds(ds);
        // A fixed displacement from a reset base with no register involved. The dword read from
        // here becomes eax and then the base for the three stores that follow.
        address = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 1932152);
        int loadedEax;
        try {
            loadedEax = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment, address);
        } catch (ProcessorException e) {
            // The ecx+4 load finished before this fault, so its value is committed to edx. The
            // offset 3 equals getPositions entries 0 to 6, the end of that first instruction.
            int newEdx = edx_nef_STORE0_EDX_reg0(memEcx4);
            addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 1932152);
            cpu.edx = newEdx;
            cpu.eip += 3;
            cpu.handleProtectedModeException(e);
            return result;
        }

        segment = seg0_nef_LOAD_SEG_DS_ds(ds);
        int storedEax;
        // storedEax is captured inside the argument list so that later catch blocks can write it
        // back as eax, and so it can serve as the base for the stores at offsets 0, 4 and 8.
        address = addr0_nef_ADDR_EAX_addr0_eax(addr0_nef_MEM_RESET(),
                storedEax = eax_nef_STORE0_EAX_reg0(loadedEax));
        // The value to store is memEcx4 ANDed with 1, routed through the EDX store and load
        // helpers so that it equals what edx holds at this point. For example, memEcx4 = 11
        // (binary 1011) gives 1, and memEcx4 = 10 (binary 1010) gives 0.
        int value = reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(reg0_nef_AND_reg0_reg1(
                reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(memEcx4)), reg1_nef_LOAD1_ID_immediate(1))));
        try {
            // A memory store that can throw. Nothing before it has touched memory, so on that path
            // no store from this block has taken effect.
            memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment, address, value);
        } catch (ProcessorException e) {
            // The catch rebuilds the edx value by repeating the whole AND chain instead of reusing
            // value. Both give the same number, so a change to the mask or operand must be made in
            // every copy, including the flag lines below.
            int newEdx = edx_nef_STORE0_EDX_reg0(reg0_nef_AND_reg0_reg1(
                    reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(memEcx4)), reg1_nef_LOAD1_ID_immediate(1)));
            // For the AND step, carry and overflow come from helpers that take no arguments, so
            // they do not depend on the operands. Parity, zero and sign are each computed from the
            // AND result.
            carry = cflag_nef_BITWISE_FLAGS_O32();
            parity = pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1(
                    reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(memEcx4)), reg1_nef_LOAD1_ID_immediate(1)));
            zero = zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1(
                    reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(memEcx4)), reg1_nef_LOAD1_ID_immediate(1)));
            sign = sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1(
                    reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(memEcx4)), reg1_nef_LOAD1_ID_immediate(1)));
            overflow = oflag_nef_BITWISE_FLAGS_O32();
            addr0_nef_ADDR_EAX_addr0_eax(addr0_nef_MEM_RESET(), storedEax);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edx = newEdx;
            cpu.eax = storedEax;
            // 11 is the getPositions value for entries 13 to 18. The earlier two instructions (edx
            // load and eax load) are committed here, along with the AND's flags.
            cpu.eip += 11;
            cpu.handleProtectedModeException(e);
            return result;
        }

        segment = seg0_nef_LOAD_SEG_DS_ds(ds);
        // This reads ecx+4 again rather than reusing memEcx4. The store just above writes at
        // storedEax, which can be the same address when storedEax equals ecx+4, so this load must
        // come after that store.
        address = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ECX_addr0_ecx(addr0_nef_MEM_RESET(), ecx), 4);
        int memEcx4b;
        try {
            memEcx4b = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment, address);
        } catch (ProcessorException e) {
            int newEdx = edx_nef_STORE0_EDX_reg0(reg0_nef_AND_reg0_reg1(
                    reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(memEcx4)), reg1_nef_LOAD1_ID_immediate(1)));
            carry = cflag_nef_BITWISE_FLAGS_O32();
            parity = pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1(
                    reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(memEcx4)), reg1_nef_LOAD1_ID_immediate(1)));
            zero = zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1(
                    reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(memEcx4)), reg1_nef_LOAD1_ID_immediate(1)));
            sign = sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1(
                    reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(memEcx4)), reg1_nef_LOAD1_ID_immediate(1)));
            overflow = oflag_nef_BITWISE_FLAGS_O32();
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ECX_addr0_ecx(addr0_nef_MEM_RESET(), ecx), 4);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edx = newEdx;
            cpu.eax = storedEax;
            // 13 is the getPositions value for entries 19 to 23. Edx still holds the AND-with-1
            // result, because the reload into edx is the step that threw.
            cpu.eip += 13;
            cpu.handleProtectedModeException(e);
            return result;
        }

        segment = seg0_nef_LOAD_SEG_DS_ds(ds);
        // The second store goes to storedEax+4 and holds memEcx4b ANDed with 2. For example, 11
        // (binary 1011) gives 2, and 9 (binary 1001) gives 0.
        address = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EAX_addr0_eax(addr0_nef_MEM_RESET(), storedEax), 4);
        value = reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(reg0_nef_AND_reg0_reg1(
                reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(memEcx4b)), reg1_nef_LOAD1_ID_immediate(2))));
        try {
            memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment, address, value);
        } catch (ProcessorException e) {
            // From here on the catch blocks rebuild edx and the flags from memEcx4b and mask 2,
            // because the second AND has already completed.
            int newEdx = edx_nef_STORE0_EDX_reg0(reg0_nef_AND_reg0_reg1(
                    reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(memEcx4b)), reg1_nef_LOAD1_ID_immediate(2)));
            carry = cflag_nef_BITWISE_FLAGS_O32();
            parity = pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1(
                    reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(memEcx4b)), reg1_nef_LOAD1_ID_immediate(2)));
            zero = zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1(
                    reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(memEcx4b)), reg1_nef_LOAD1_ID_immediate(2)));
            sign = sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1(
                    reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(memEcx4b)), reg1_nef_LOAD1_ID_immediate(2)));
            overflow = oflag_nef_BITWISE_FLAGS_O32();
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EAX_addr0_eax(addr0_nef_MEM_RESET(), storedEax), 4);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edx = newEdx;
            cpu.eax = storedEax;
            cpu.eip += 19;
            cpu.handleProtectedModeException(e);
            return result;
        }

        segment = seg0_nef_LOAD_SEG_DS_ds(ds);
        // ecx+4 is read a third time, for the same reason as before: the store just above, at
        // storedEax+4, may overlap the source slot.
        address = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ECX_addr0_ecx(addr0_nef_MEM_RESET(), ecx), 4);
        int memEcx4c;
        try {
            memEcx4c = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment, address);
        } catch (ProcessorException e) {
            int newEdx = edx_nef_STORE0_EDX_reg0(reg0_nef_AND_reg0_reg1(
                    reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(memEcx4b)), reg1_nef_LOAD1_ID_immediate(2)));
            carry = cflag_nef_BITWISE_FLAGS_O32();
            parity = pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1(
                    reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(memEcx4b)), reg1_nef_LOAD1_ID_immediate(2)));
            zero = zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1(
                    reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(memEcx4b)), reg1_nef_LOAD1_ID_immediate(2)));
            sign = sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1(
                    reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(memEcx4b)), reg1_nef_LOAD1_ID_immediate(2)));
            overflow = oflag_nef_BITWISE_FLAGS_O32();
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ECX_addr0_ecx(addr0_nef_MEM_RESET(), ecx), 4);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edx = newEdx;
            cpu.eax = storedEax;
            cpu.eip += 22;
            cpu.handleProtectedModeException(e);
            return result;
        }

        segment = seg0_nef_LOAD_SEG_DS_ds(ds);
        // Another fixed-address dword, captured as loadedEdi. It is committed to edi only on paths
        // where a later step throws, or after the ADD below.
        address = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2037448);
        int loadedEdi;
        try {
            loadedEdi = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment, address);
        } catch (ProcessorException e) {
            // The edi load itself threw, so edi is not restored here. Only edx, now holding
            // memEcx4c ANDed with 4 (for example 12 gives 4), the flags from that AND and eax are
            // committed.
            int newEdx = edx_nef_STORE0_EDX_reg0(reg0_nef_AND_reg0_reg1(
                    reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(memEcx4c)), reg1_nef_LOAD1_ID_immediate(4)));
            carry = cflag_nef_BITWISE_FLAGS_O32();
            parity = pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1(
                    reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(memEcx4c)), reg1_nef_LOAD1_ID_immediate(4)));
            zero = zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1(
                    reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(memEcx4c)), reg1_nef_LOAD1_ID_immediate(4)));
            sign = sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1(
                    reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(memEcx4c)), reg1_nef_LOAD1_ID_immediate(4)));
            overflow = oflag_nef_BITWISE_FLAGS_O32();
            addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2037448);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edx = newEdx;
            cpu.eax = storedEax;
            cpu.eip += 28;
            cpu.handleProtectedModeException(e);
            return result;
        }

        segment = seg0_nef_LOAD_SEG_DS_ds(ds);
        // The third store goes to storedEax+8 and holds memEcx4c ANDed with 4. The three stores
        // therefore sit at offsets 0, 4 and 8 from the same base.
        address = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EAX_addr0_eax(addr0_nef_MEM_RESET(), storedEax), 8);
        value = reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(reg0_nef_AND_reg0_reg1(
                reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(memEcx4c)), reg1_nef_LOAD1_ID_immediate(4))));
        try {
            memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment, address, value);
        } catch (ProcessorException e) {
            int newEdx = edx_nef_STORE0_EDX_reg0(reg0_nef_AND_reg0_reg1(
                    reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(memEcx4c)), reg1_nef_LOAD1_ID_immediate(4)));
            // By this point the edi load has completed, so this catch writes loadedEdi to edi. The
            // offset is 34, the getPositions value at entries 57 to 62.
            int newEdi = edi_nef_STORE0_EDI_reg0(loadedEdi);
            carry = cflag_nef_BITWISE_FLAGS_O32();
            parity = pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1(
                    reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(memEcx4c)), reg1_nef_LOAD1_ID_immediate(4)));
            zero = zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1(
                    reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(memEcx4c)), reg1_nef_LOAD1_ID_immediate(4)));
            sign = sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1(
                    reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(memEcx4c)), reg1_nef_LOAD1_ID_immediate(4)));
            overflow = oflag_nef_BITWISE_FLAGS_O32();
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_EAX_addr0_eax(addr0_nef_MEM_RESET(), storedEax), 8);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = newEdi;
            cpu.edx = newEdx;
            cpu.eax = storedEax;
            cpu.eip += 34;
            cpu.handleProtectedModeException(e);
            return result;
        }

        segment = seg0_nef_LOAD_SEG_DS_ds(ds);
        // The ecx+8 dword, which becomes the left operand of the first IMUL.
        address = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ECX_addr0_ecx(addr0_nef_MEM_RESET(), ecx), 8);
        int memEcx8;
        try {
            memEcx8 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment, address);
        } catch (ProcessorException e) {
            int newEdx = edx_nef_STORE0_EDX_reg0(reg0_nef_AND_reg0_reg1(
                    reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(memEcx4c)), reg1_nef_LOAD1_ID_immediate(4)));
            int ediBeforeAdd;
            int addImmediate;
            int addResult;
            // Edi becomes loadedEdi plus 5. The operand and the immediate are captured inline so
            // the ADD flag helpers can use them. For example, loadedEdi 7 gives 12.
            int newEdi = edi_nef_STORE0_EDI_reg0(addResult = reg0_nef_ADD_reg0_reg1(
                    ediBeforeAdd = reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(loadedEdi)),
                    addImmediate = reg1_nef_LOAD1_ID_immediate(5)));
            // These are the first flags computed from an ADD. Carry, auxiliary and overflow use
            // both operands and the sum, while parity, zero and sign use the sum alone. This is
            // also the first catch that sets auxiliary-carry.
            carry = cflag_nef_ADD_O32_FLAGS_reg1_reg2(addImmediate, reg2_nef_ADD_reg0(ediBeforeAdd));
            parity = pflag_nef_ADD_O32_FLAGS_reg0(addResult);
            auxiliary = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(addResult, addImmediate, reg2_nef_ADD_reg0(ediBeforeAdd));
            zero = zflag_nef_ADD_O32_FLAGS_reg0(addResult);
            sign = sflag_nef_ADD_O32_FLAGS_reg0(addResult);
            overflow = oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(addResult, addImmediate, reg2_nef_ADD_reg0(ediBeforeAdd));
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ECX_addr0_ecx(addr0_nef_MEM_RESET(), ecx), 8);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliary);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = newEdi;
            cpu.edx = newEdx;
            cpu.eax = storedEax;
            cpu.eip += 40;
            cpu.handleProtectedModeException(e);
            return result;
        }

        segment = seg0_nef_LOAD_SEG_DS_ds(ds);
        // The ecx+12 dword, which becomes the left operand of the second IMUL.
        address = addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ECX_addr0_ecx(addr0_nef_MEM_RESET(), ecx), 12);
        int memEcx12;
        try {
            memEcx12 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment, address);
        } catch (ProcessorException e) {
            int newEbp;
            int ediBeforeAdd;
            int addImmediate;
            int addResult;
            int newEdi;
            int product;
            int shiftCount;
            int signExtension;
            // Because the ecx+12 load threw after the first division had run, this catch replays
            // that whole chain. Ebp is set to 10, edi to loadedEdi+5, and edx to memEcx8*edi,
            // which is copied to eax. Edx then becomes that product arithmetically shifted right
            // by 31, and IDIV gives eax its quotient.
            int newEax = eax_nef_IDIV_O32_reg0_eax_edx(
                    reg0_nef_LOAD0_EBP_ebp(newEbp = ebp_nef_STORE0_EBP_reg0(reg0_nef_LOAD0_ID_immediate(10))),
                    eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_EDX_edx(product = edx_nef_STORE0_EDX_reg0(reg0_nef_IMUL_O32_reg0_reg1(
                            reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(memEcx8)),
                            reg1_nef_LOAD1_EDI_edi(newEdi = edi_nef_STORE0_EDI_reg0(addResult = reg0_nef_ADD_reg0_reg1(
                                    ediBeforeAdd = reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(loadedEdi)),
                                    addImmediate = reg1_nef_LOAD1_ID_immediate(5)))))))),
                    edx_nef_STORE0_EDX_reg0(signExtension = reg0_nef_SAR_O32_reg0_reg1(reg0_nef_LOAD0_EDX_edx(product),
                            shiftCount = reg1_nef_LOAD1_IB_immediate(31))));
            // The remainder is recomputed by the EDX variant of the IDIV helper, using the same
            // divisor, dividend low half and dividend high half as the quotient above.
            int newEdx = edx_nef_IDIV_O32_reg0_eax_edx(reg0_nef_LOAD0_EBP_ebp(newEbp),
                    eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_EDX_edx(product)),
                    edx_nef_STORE0_EDX_reg0(signExtension));
            int sarCount;
            // Carry and overflow come from the IMUL and are then passed through the SAR helpers.
            // Parity, zero and sign start from the ADD results, because no IMUL helper supplies
            // them. Each SAR helper takes the earlier flag value along with the shifted value and
            // the count.
            carry = cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(cflag_nef_IMUL_O32_reg0_reg1(
                    reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(memEcx8)), reg1_nef_LOAD1_EDI_edi(newEdi)),
                    reg2_nef_SAR_O32_reg0(reg0_nef_LOAD0_EDX_edx(product)),
                    sarCount = reg1_nef_SAR_O32_reg1(shiftCount));
            parity = pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(pflag_nef_ADD_O32_FLAGS_reg0(addResult), signExtension, sarCount);
            auxiliary = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(addResult, addImmediate, reg2_nef_ADD_reg0(ediBeforeAdd));
            zero = zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(zflag_nef_ADD_O32_FLAGS_reg0(addResult), signExtension, sarCount);
            sign = sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(sflag_nef_ADD_O32_FLAGS_reg0(addResult), signExtension, sarCount);
            overflow = oflag_nef_SAR_O32_FLAGS_oflag_reg1(oflag_nef_IMUL_O32_reg0_reg1(
                    reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(memEcx8)), reg1_nef_LOAD1_EDI_edi(newEdi)), sarCount);
            addr0_nef_ADDR_IB_addr0_immediate(addr0_nef_ADDR_ECX_addr0_ecx(addr0_nef_MEM_RESET(), ecx), 12);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliary);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = newEdi;
            cpu.ebp = newEbp;
            cpu.edx = newEdx;
            cpu.eax = newEax;
            // 58 appears in getPositions at entries 98 and 99.
            cpu.eip += 58;
            cpu.handleProtectedModeException(e);
            return result;
        }

        segment = seg0_nef_LOAD_SEG_DS_ds(ds);
        address = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2036536);
        int storedEbp;
        // The divisor is the immediate 10, committed to ebp. The second division reuses it through
        // storedEbp.
        int divisor = reg0_nef_LOAD0_EBP_ebp(storedEbp = ebp_nef_STORE0_EBP_reg0(reg0_nef_LOAD0_ID_immediate(10)));
        int ediBeforeAdd;
        int addImmediate;
        int addResult;
        int storedEdi;
        int product;
        // The product memEcx8 * storedEdi goes to edx and is then copied to eax. It forms the low
        // half of the 64-bit dividend.
        int dividendLow = eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_EDX_edx(product = edx_nef_STORE0_EDX_reg0(reg0_nef_IMUL_O32_reg0_reg1(
                reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(memEcx8)),
                reg1_nef_LOAD1_EDI_edi(storedEdi = edi_nef_STORE0_EDI_reg0(addResult = reg0_nef_ADD_reg0_reg1(
                        ediBeforeAdd = reg0_nef_LOAD0_EDI_edi(edi_nef_STORE0_EDI_reg0(loadedEdi)),
                        addImmediate = reg1_nef_LOAD1_ID_immediate(5))))))));
        int shiftCount;
        int signExtension;
        // The high half of the dividend is the product arithmetically shifted right by 31. That
        // gives -1 for a negative product and 0 otherwise. For example, product -25 gives edx:eax
        // = -25, which divided by 10 yields quotient -2 and remainder -5, since IDIV truncates
        // toward zero. Product 25 gives quotient 2 and remainder 5.
        int dividendHigh = edx_nef_STORE0_EDX_reg0(signExtension = reg0_nef_SAR_O32_reg0_reg1(reg0_nef_LOAD0_EDX_edx(product),
                shiftCount = reg1_nef_LOAD1_IB_immediate(31)));
        int quotient;
        try {
            // The division is inside try because the IDIV helper can raise ProcessorException. On
            // that path eax and edx keep the two dividend halves, not a quotient and remainder.
            quotient = eax_nef_IDIV_O32_reg0_eax_edx(divisor, dividendLow, dividendHigh);
        } catch (ProcessorException e) {
            int newEax = eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_EDX_edx(product));
            int newEdx = edx_nef_STORE0_EDX_reg0(signExtension);
            int sarCount;
            carry = cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(cflag_nef_IMUL_O32_reg0_reg1(
                    reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(memEcx8)), reg1_nef_LOAD1_EDI_edi(storedEdi)),
                    reg2_nef_SAR_O32_reg0(reg0_nef_LOAD0_EDX_edx(product)),
                    sarCount = reg1_nef_SAR_O32_reg1(shiftCount));
            parity = pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(pflag_nef_ADD_O32_FLAGS_reg0(addResult), signExtension, sarCount);
            auxiliary = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(addResult, addImmediate, reg2_nef_ADD_reg0(ediBeforeAdd));
            zero = zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(zflag_nef_ADD_O32_FLAGS_reg0(addResult), signExtension, sarCount);
            sign = sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(sflag_nef_ADD_O32_FLAGS_reg0(addResult), signExtension, sarCount);
            overflow = oflag_nef_SAR_O32_FLAGS_oflag_reg1(oflag_nef_IMUL_O32_reg0_reg1(
                    reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(memEcx8)), reg1_nef_LOAD1_EDI_edi(storedEdi)), sarCount);
            addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliary);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = storedEdi;
            cpu.ebp = storedEbp;
            cpu.edx = newEdx;
            cpu.eax = newEax;
            cpu.eip += 56;
            cpu.handleProtectedModeException(e);
            return result;
        }

        // The quotient passes through the EAX load helper and is stored at a fixed displacement.
        // The second quotient goes to a displacement 4 higher.
        int quotientValue = reg0_nef_LOAD0_EAX_eax(quotient);
        try {
            memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment, address, quotientValue);
        } catch (ProcessorException e) {
            // In this catch eax holds the first quotient, but edx already holds the second IMUL's
            // product memEcx12 * storedEdi. That multiplication comes before this store in
            // instruction order, so carry and overflow here are that IMUL's.
            int newEax = eax_nef_IDIV_O32_reg0_eax_edx(reg0_nef_LOAD0_EBP_ebp(storedEbp),
                    eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_EDX_edx(product)),
                    edx_nef_STORE0_EDX_reg0(signExtension));
            int imulLeft;
            int imulRight;
            int newEdx = edx_nef_STORE0_EDX_reg0(reg0_nef_IMUL_O32_reg0_reg1(
                    imulLeft = reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(memEcx12)),
                    imulRight = reg1_nef_LOAD1_EDI_edi(storedEdi)));
            carry = cflag_nef_IMUL_O32_reg0_reg1(imulLeft, imulRight);
            int sarCount;
            parity = pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(pflag_nef_ADD_O32_FLAGS_reg0(addResult), signExtension,
                    sarCount = reg1_nef_SAR_O32_reg1(shiftCount));
            auxiliary = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(addResult, addImmediate, reg2_nef_ADD_reg0(ediBeforeAdd));
            zero = zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(zflag_nef_ADD_O32_FLAGS_reg0(addResult), signExtension, sarCount);
            sign = sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(sflag_nef_ADD_O32_FLAGS_reg0(addResult), signExtension, sarCount);
            overflow = oflag_nef_IMUL_O32_reg0_reg1(imulLeft, imulRight);
            addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2036536);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliary);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = storedEdi;
            cpu.ebp = storedEbp;
            cpu.edx = newEdx;
            cpu.eax = newEax;
            cpu.eip += 64;
            cpu.handleProtectedModeException(e);
            return result;
        }

        segment = seg0_nef_LOAD_SEG_DS_ds(ds);
        address = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2036540);
        // The second division divides by the same ebp value, 10, stored earlier.
        int divisor2 = reg0_nef_LOAD0_EBP_ebp(storedEbp);
        int imulLeft;
        int imulRight;
        int product2;
        // The second product is memEcx12 * storedEdi. imulLeft and imulRight keep the operands for
        // the IMUL carry and overflow helpers on every later path.
        int dividendLow2 = eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_EDX_edx(product2 = edx_nef_STORE0_EDX_reg0(reg0_nef_IMUL_O32_reg0_reg1(
                imulLeft = reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0(memEcx12)),
                imulRight = reg1_nef_LOAD1_EDI_edi(storedEdi)))));
        int sarInput2;
        int shiftCount2;
        int signExtension2;
        // The sign extension is repeated for the second product, and sarInput2 and shiftCount2 are
        // kept for the second layer of SAR flag helpers.
        int dividendHigh2 = edx_nef_STORE0_EDX_reg0(signExtension2 = reg0_nef_SAR_O32_reg0_reg1(
                sarInput2 = reg0_nef_LOAD0_EDX_edx(product2),
                shiftCount2 = reg1_nef_LOAD1_IB_immediate(31)));
        int quotient2;
        try {
            // This step can throw in the same way as the first IDIV. On that path eax holds
            // product2 and edx holds its sign extension, and the offset is 74.
            quotient2 = eax_nef_IDIV_O32_reg0_eax_edx(divisor2, dividendLow2, dividendHigh2);
        } catch (ProcessorException e) {
            int newEax = eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_EDX_edx(product2));
            int newEdx = edx_nef_STORE0_EDX_reg0(signExtension2);
            int sarCount;
            carry = cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(cflag_nef_IMUL_O32_reg0_reg1(imulLeft, imulRight),
                    reg2_nef_SAR_O32_reg0(sarInput2), sarCount = reg1_nef_SAR_O32_reg1(shiftCount2));
            int firstSarCount;
            // Parity, zero and sign now pass through two nested SAR helpers. The inner one uses
            // the first shift (signExtension, shiftCount) and the outer one uses the second. The
            // ADD result is still the innermost starting value.
            parity = pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(pflag_nef_ADD_O32_FLAGS_reg0(addResult),
                    signExtension, firstSarCount = reg1_nef_SAR_O32_reg1(shiftCount)), signExtension2, sarCount);
            auxiliary = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(addResult, addImmediate, reg2_nef_ADD_reg0(ediBeforeAdd));
            zero = zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(zflag_nef_ADD_O32_FLAGS_reg0(addResult),
                    signExtension, firstSarCount), signExtension2, sarCount);
            sign = sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(sflag_nef_ADD_O32_FLAGS_reg0(addResult),
                    signExtension, firstSarCount), signExtension2, sarCount);
            overflow = oflag_nef_SAR_O32_FLAGS_oflag_reg1(oflag_nef_IMUL_O32_reg0_reg1(imulLeft, imulRight), sarCount);
            addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliary);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = storedEdi;
            cpu.ebp = storedEbp;
            cpu.edx = newEdx;
            cpu.eax = newEax;
            cpu.eip += 74;
            cpu.handleProtectedModeException(e);
            return result;
        }

        int quotientValue2 = reg0_nef_LOAD0_EAX_eax(quotient2);
        try {
            // The second quotient is stored at a fixed displacement 4 above the first.
            memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment, address, quotientValue2);
        } catch (ProcessorException e) {
            // Both IDIV variants take identical inputs: eax gets the quotient and edx the
            // remainder. This matches the register state right after the second division, at
            // offset 76.
            int newEax = eax_nef_IDIV_O32_reg0_eax_edx(reg0_nef_LOAD0_EBP_ebp(storedEbp),
                    eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_EDX_edx(product2)),
                    edx_nef_STORE0_EDX_reg0(signExtension2));
            int newEdx = edx_nef_IDIV_O32_reg0_eax_edx(reg0_nef_LOAD0_EBP_ebp(storedEbp),
                    eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_EDX_edx(product2)),
                    edx_nef_STORE0_EDX_reg0(signExtension2));
            int sarCount;
            carry = cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(cflag_nef_IMUL_O32_reg0_reg1(imulLeft, imulRight),
                    reg2_nef_SAR_O32_reg0(sarInput2), sarCount = reg1_nef_SAR_O32_reg1(shiftCount2));
            int firstSarCount;
            parity = pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(pflag_nef_ADD_O32_FLAGS_reg0(addResult),
                    signExtension, firstSarCount = reg1_nef_SAR_O32_reg1(shiftCount)), signExtension2, sarCount);
            auxiliary = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(addResult, addImmediate, reg2_nef_ADD_reg0(ediBeforeAdd));
            zero = zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(zflag_nef_ADD_O32_FLAGS_reg0(addResult),
                    signExtension, firstSarCount), signExtension2, sarCount);
            sign = sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(sflag_nef_ADD_O32_FLAGS_reg0(addResult),
                    signExtension, firstSarCount), signExtension2, sarCount);
            overflow = oflag_nef_SAR_O32_FLAGS_oflag_reg1(oflag_nef_IMUL_O32_reg0_reg1(imulLeft, imulRight), sarCount);
            addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2036540);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliary);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = storedEdi;
            cpu.ebp = storedEbp;
            cpu.edx = newEdx;
            cpu.eax = newEax;
            cpu.eip += 76;
            cpu.handleProtectedModeException(e);
            return result;
        }

        segment = seg0_nef_LOAD_SEG_DS_ds(ds);
        address = addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2036696);
        int loadedEbx;
        try {
            // A fixed-address dword that becomes ebx. In the catch, eax is already the immediate
            // 1, so that assignment comes before this load in instruction order.
            loadedEbx = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment, address);
        } catch (ProcessorException e) {
            int newEax = eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_ID_immediate(1));
            int newEdx = edx_nef_IDIV_O32_reg0_eax_edx(reg0_nef_LOAD0_EBP_ebp(storedEbp),
                    eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_EDX_edx(product2)),
                    edx_nef_STORE0_EDX_reg0(signExtension2));
            int sarCount;
            carry = cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(cflag_nef_IMUL_O32_reg0_reg1(imulLeft, imulRight),
                    reg2_nef_SAR_O32_reg0(sarInput2), sarCount = reg1_nef_SAR_O32_reg1(shiftCount2));
            int firstSarCount;
            parity = pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(pflag_nef_ADD_O32_FLAGS_reg0(addResult),
                    signExtension, firstSarCount = reg1_nef_SAR_O32_reg1(shiftCount)), signExtension2, sarCount);
            auxiliary = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(addResult, addImmediate, reg2_nef_ADD_reg0(ediBeforeAdd));
            zero = zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(zflag_nef_ADD_O32_FLAGS_reg0(addResult),
                    signExtension, firstSarCount), signExtension2, sarCount);
            sign = sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(sflag_nef_ADD_O32_FLAGS_reg0(addResult),
                    signExtension, firstSarCount), signExtension2, sarCount);
            overflow = oflag_nef_SAR_O32_FLAGS_oflag_reg1(oflag_nef_IMUL_O32_reg0_reg1(imulLeft, imulRight), sarCount);
            addr0_nef_ADDR_ID_addr0_immediate(addr0_nef_MEM_RESET(), 2036696);
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliary);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = storedEdi;
            cpu.ebp = storedEbp;
            cpu.edx = newEdx;
            cpu.eax = newEax;
            cpu.eip += 86;
            cpu.handleProtectedModeException(e);
            return result;
        }

        // ss and esp are read once. Each pop below takes the esp value produced by the pop before
        // it, not cpu.esp.
        Segment ss = cpu.ss;
        int esp = cpu.esp;
        int poppedEbp;
        try {
            // The first pop's value is destined for ebp. Pops go, in order, to ebp, edi, esi, edx,
            // ecx and ebx, and then the return address is read.
            poppedEbp = reg0_hef_POP_O32_A32_ss_esp(ss, esp);
        } catch (ProcessorException e) {
            int newEax = eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_ID_immediate(1));
            int newEdx = edx_nef_IDIV_O32_reg0_eax_edx(reg0_nef_LOAD0_EBP_ebp(storedEbp),
                    eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_EDX_edx(product2)),
                    edx_nef_STORE0_EDX_reg0(signExtension2));
            // The pop itself threw, so cpu.esp is not written here and keeps its incoming value.
            // Ebx is committed from the fixed-address load.
            int newEbx = ebx_nef_STORE0_EBX_reg0(loadedEbx);
            int sarCount;
            carry = cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(cflag_nef_IMUL_O32_reg0_reg1(imulLeft, imulRight),
                    reg2_nef_SAR_O32_reg0(sarInput2), sarCount = reg1_nef_SAR_O32_reg1(shiftCount2));
            int firstSarCount;
            parity = pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(pflag_nef_ADD_O32_FLAGS_reg0(addResult),
                    signExtension, firstSarCount = reg1_nef_SAR_O32_reg1(shiftCount)), signExtension2, sarCount);
            auxiliary = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(addResult, addImmediate, reg2_nef_ADD_reg0(ediBeforeAdd));
            zero = zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(zflag_nef_ADD_O32_FLAGS_reg0(addResult),
                    signExtension, firstSarCount), signExtension2, sarCount);
            sign = sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(sflag_nef_ADD_O32_FLAGS_reg0(addResult),
                    signExtension, firstSarCount), signExtension2, sarCount);
            overflow = oflag_nef_SAR_O32_FLAGS_oflag_reg1(oflag_nef_IMUL_O32_reg0_reg1(imulLeft, imulRight), sarCount);
            addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliary);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = storedEdi;
            cpu.ebp = storedEbp;
            cpu.ebx = newEbx;
            cpu.edx = newEdx;
            cpu.eax = newEax;
            cpu.eip += 92;
            cpu.handleProtectedModeException(e);
            return result;
        }

        // The new stack pointer for the completed pop comes from the separate POP helper on the
        // reg1 side, passed through the ESP store. The next pop reads from there.
        int espAfterPop1 = esp_nef_STORE1_ESP_reg1(reg1_nef_POP_O32_A32_ss_esp(ss, esp));
        int poppedEdi;
        try {
            poppedEdi = reg0_hef_POP_O32_A32_ss_esp(ss, espAfterPop1);
        } catch (ProcessorException e) {
            int newEax = eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_ID_immediate(1));
            int newEdx = edx_nef_IDIV_O32_reg0_eax_edx(reg0_nef_LOAD0_EBP_ebp(storedEbp),
                    eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_EDX_edx(product2)),
                    edx_nef_STORE0_EDX_reg0(signExtension2));
            int newEbx = ebx_nef_STORE0_EBX_reg0(loadedEbx);
            int newEbp = ebp_nef_STORE0_EBP_reg0(poppedEbp);
            int sarCount;
            carry = cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(cflag_nef_IMUL_O32_reg0_reg1(imulLeft, imulRight),
                    reg2_nef_SAR_O32_reg0(sarInput2), sarCount = reg1_nef_SAR_O32_reg1(shiftCount2));
            int firstSarCount;
            parity = pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(pflag_nef_ADD_O32_FLAGS_reg0(addResult),
                    signExtension, firstSarCount = reg1_nef_SAR_O32_reg1(shiftCount)), signExtension2, sarCount);
            auxiliary = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(addResult, addImmediate, reg2_nef_ADD_reg0(ediBeforeAdd));
            zero = zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(zflag_nef_ADD_O32_FLAGS_reg0(addResult),
                    signExtension, firstSarCount), signExtension2, sarCount);
            sign = sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(sflag_nef_ADD_O32_FLAGS_reg0(addResult),
                    signExtension, firstSarCount), signExtension2, sarCount);
            overflow = oflag_nef_SAR_O32_FLAGS_oflag_reg1(oflag_nef_IMUL_O32_reg0_reg1(imulLeft, imulRight), sarCount);
            addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliary);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = storedEdi;
            cpu.ebp = newEbp;
            // Writing espAfterPop1 commits the stack pointer of the pop that succeeded, and ebp
            // gets the popped value. Edi still has the value from the arithmetic, because the edi
            // pop is the step that threw.
            cpu.esp = espAfterPop1;
            cpu.ebx = newEbx;
            cpu.edx = newEdx;
            cpu.eax = newEax;
            cpu.eip += 93;
            cpu.handleProtectedModeException(e);
            return result;
        }

        int espAfterPop2 = esp_nef_STORE1_ESP_reg1(reg1_nef_POP_O32_A32_ss_esp(ss, espAfterPop1));
        int poppedEsi;
        try {
            poppedEsi = reg0_hef_POP_O32_A32_ss_esp(ss, espAfterPop2);
        } catch (ProcessorException e) {
            int newEax = eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_ID_immediate(1));
            int newEdx = edx_nef_IDIV_O32_reg0_eax_edx(reg0_nef_LOAD0_EBP_ebp(storedEbp),
                    eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_EDX_edx(product2)),
                    edx_nef_STORE0_EDX_reg0(signExtension2));
            int newEbx = ebx_nef_STORE0_EBX_reg0(loadedEbx);
            int newEbp = ebp_nef_STORE0_EBP_reg0(poppedEbp);
            // From this catch on, edi is restored from the popped value instead of the ADD result,
            // and esp advances one pop further in each later catch.
            int newEdi = edi_nef_STORE0_EDI_reg0(poppedEdi);
            int sarCount;
            carry = cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(cflag_nef_IMUL_O32_reg0_reg1(imulLeft, imulRight),
                    reg2_nef_SAR_O32_reg0(sarInput2), sarCount = reg1_nef_SAR_O32_reg1(shiftCount2));
            int firstSarCount;
            parity = pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(pflag_nef_ADD_O32_FLAGS_reg0(addResult),
                    signExtension, firstSarCount = reg1_nef_SAR_O32_reg1(shiftCount)), signExtension2, sarCount);
            auxiliary = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(addResult, addImmediate, reg2_nef_ADD_reg0(ediBeforeAdd));
            zero = zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(zflag_nef_ADD_O32_FLAGS_reg0(addResult),
                    signExtension, firstSarCount), signExtension2, sarCount);
            sign = sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(sflag_nef_ADD_O32_FLAGS_reg0(addResult),
                    signExtension, firstSarCount), signExtension2, sarCount);
            overflow = oflag_nef_SAR_O32_FLAGS_oflag_reg1(oflag_nef_IMUL_O32_reg0_reg1(imulLeft, imulRight), sarCount);
            addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliary);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = newEdi;
            cpu.ebp = newEbp;
            cpu.esp = espAfterPop2;
            cpu.ebx = newEbx;
            cpu.edx = newEdx;
            cpu.eax = newEax;
            cpu.eip += 94;
            cpu.handleProtectedModeException(e);
            return result;
        }

        int espAfterPop3 = esp_nef_STORE1_ESP_reg1(reg1_nef_POP_O32_A32_ss_esp(ss, espAfterPop2));
        int poppedEdx;
        try {
            poppedEdx = reg0_hef_POP_O32_A32_ss_esp(ss, espAfterPop3);
        } catch (ProcessorException e) {
            int newEax = eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_ID_immediate(1));
            int newEdx = edx_nef_IDIV_O32_reg0_eax_edx(reg0_nef_LOAD0_EBP_ebp(storedEbp),
                    eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_EDX_edx(product2)),
                    edx_nef_STORE0_EDX_reg0(signExtension2));
            int newEbx = ebx_nef_STORE0_EBX_reg0(loadedEbx);
            int newEbp = ebp_nef_STORE0_EBP_reg0(poppedEbp);
            int newEsi = esi_nef_STORE0_ESI_reg0(poppedEsi);
            int newEdi = edi_nef_STORE0_EDI_reg0(poppedEdi);
            int sarCount;
            carry = cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(cflag_nef_IMUL_O32_reg0_reg1(imulLeft, imulRight),
                    reg2_nef_SAR_O32_reg0(sarInput2), sarCount = reg1_nef_SAR_O32_reg1(shiftCount2));
            int firstSarCount;
            parity = pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(pflag_nef_ADD_O32_FLAGS_reg0(addResult),
                    signExtension, firstSarCount = reg1_nef_SAR_O32_reg1(shiftCount)), signExtension2, sarCount);
            auxiliary = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(addResult, addImmediate, reg2_nef_ADD_reg0(ediBeforeAdd));
            zero = zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(zflag_nef_ADD_O32_FLAGS_reg0(addResult),
                    signExtension, firstSarCount), signExtension2, sarCount);
            sign = sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(sflag_nef_ADD_O32_FLAGS_reg0(addResult),
                    signExtension, firstSarCount), signExtension2, sarCount);
            overflow = oflag_nef_SAR_O32_FLAGS_oflag_reg1(oflag_nef_IMUL_O32_reg0_reg1(imulLeft, imulRight), sarCount);
            addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliary);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = newEdi;
            cpu.esi = newEsi;
            cpu.ebp = newEbp;
            cpu.esp = espAfterPop3;
            cpu.ebx = newEbx;
            cpu.edx = newEdx;
            cpu.eax = newEax;
            cpu.eip += 95;
            cpu.handleProtectedModeException(e);
            return result;
        }

        int espAfterPop4 = esp_nef_STORE1_ESP_reg1(reg1_nef_POP_O32_A32_ss_esp(ss, espAfterPop3));
        int poppedEcx;
        try {
            poppedEcx = reg0_hef_POP_O32_A32_ss_esp(ss, espAfterPop4);
        } catch (ProcessorException e) {
            int newEax = eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_ID_immediate(1));
            // Once the edx pop has completed, edx is restored from the stack instead of the
            // remainder of the second division.
            int newEdx = edx_nef_STORE0_EDX_reg0(poppedEdx);
            int newEbx = ebx_nef_STORE0_EBX_reg0(loadedEbx);
            int newEbp = ebp_nef_STORE0_EBP_reg0(poppedEbp);
            int newEsi = esi_nef_STORE0_ESI_reg0(poppedEsi);
            int newEdi = edi_nef_STORE0_EDI_reg0(poppedEdi);
            int sarCount;
            carry = cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(cflag_nef_IMUL_O32_reg0_reg1(imulLeft, imulRight),
                    reg2_nef_SAR_O32_reg0(sarInput2), sarCount = reg1_nef_SAR_O32_reg1(shiftCount2));
            int firstSarCount;
            parity = pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(pflag_nef_ADD_O32_FLAGS_reg0(addResult),
                    signExtension, firstSarCount = reg1_nef_SAR_O32_reg1(shiftCount)), signExtension2, sarCount);
            auxiliary = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(addResult, addImmediate, reg2_nef_ADD_reg0(ediBeforeAdd));
            zero = zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(zflag_nef_ADD_O32_FLAGS_reg0(addResult),
                    signExtension, firstSarCount), signExtension2, sarCount);
            sign = sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(sflag_nef_ADD_O32_FLAGS_reg0(addResult),
                    signExtension, firstSarCount), signExtension2, sarCount);
            overflow = oflag_nef_SAR_O32_FLAGS_oflag_reg1(oflag_nef_IMUL_O32_reg0_reg1(imulLeft, imulRight), sarCount);
            addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliary);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = newEdi;
            cpu.esi = newEsi;
            cpu.ebp = newEbp;
            cpu.esp = espAfterPop4;
            cpu.ebx = newEbx;
            cpu.edx = newEdx;
            cpu.eax = newEax;
            cpu.eip += 96;
            cpu.handleProtectedModeException(e);
            return result;
        }

        int espAfterPop5 = esp_nef_STORE1_ESP_reg1(reg1_nef_POP_O32_A32_ss_esp(ss, espAfterPop4));
        int poppedEbx;
        try {
            poppedEbx = reg0_hef_POP_O32_A32_ss_esp(ss, espAfterPop5);
        } catch (ProcessorException e) {
            int newEax = eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_ID_immediate(1));
            // Ecx is written to cpu only from this point on, using the popped value, not the
            // snapshot taken at the start.
            int newEcx = ecx_nef_STORE0_ECX_reg0(poppedEcx);
            int newEdx = edx_nef_STORE0_EDX_reg0(poppedEdx);
            int newEbx = ebx_nef_STORE0_EBX_reg0(loadedEbx);
            int newEbp = ebp_nef_STORE0_EBP_reg0(poppedEbp);
            int newEsi = esi_nef_STORE0_ESI_reg0(poppedEsi);
            int newEdi = edi_nef_STORE0_EDI_reg0(poppedEdi);
            int sarCount;
            carry = cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(cflag_nef_IMUL_O32_reg0_reg1(imulLeft, imulRight),
                    reg2_nef_SAR_O32_reg0(sarInput2), sarCount = reg1_nef_SAR_O32_reg1(shiftCount2));
            int firstSarCount;
            parity = pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(pflag_nef_ADD_O32_FLAGS_reg0(addResult),
                    signExtension, firstSarCount = reg1_nef_SAR_O32_reg1(shiftCount)), signExtension2, sarCount);
            auxiliary = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(addResult, addImmediate, reg2_nef_ADD_reg0(ediBeforeAdd));
            zero = zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(zflag_nef_ADD_O32_FLAGS_reg0(addResult),
                    signExtension, firstSarCount), signExtension2, sarCount);
            sign = sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(sflag_nef_ADD_O32_FLAGS_reg0(addResult),
                    signExtension, firstSarCount), signExtension2, sarCount);
            overflow = oflag_nef_SAR_O32_FLAGS_oflag_reg1(oflag_nef_IMUL_O32_reg0_reg1(imulLeft, imulRight), sarCount);
            addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliary);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = newEdi;
            cpu.esi = newEsi;
            cpu.ebp = newEbp;
            cpu.esp = espAfterPop5;
            cpu.ebx = newEbx;
            cpu.edx = newEdx;
            cpu.ecx = newEcx;
            cpu.eax = newEax;
            cpu.eip += 97;
            cpu.handleProtectedModeException(e);
            return result;
        }

        int espAfterPop6 = esp_nef_STORE1_ESP_reg1(reg1_nef_POP_O32_A32_ss_esp(ss, espAfterPop5));
        int returnEip;
        try {
            // The return address is read from the stack at espAfterPop6. The matching stack
            // pointer is computed only on the success path, by the RET helper on the esp side.
            returnEip = eip_hef_RET_O32_A32_ss_esp(ss, espAfterPop6);
        } catch (ProcessorException e) {
            int newEax = eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_ID_immediate(1));
            int newEcx = ecx_nef_STORE0_ECX_reg0(poppedEcx);
            int newEdx = edx_nef_STORE0_EDX_reg0(poppedEdx);
            // By this point the ebx pop has completed, so the popped value replaces the
            // fixed-address load that filled ebx earlier.
            int newEbx = ebx_nef_STORE0_EBX_reg0(poppedEbx);
            int newEbp = ebp_nef_STORE0_EBP_reg0(poppedEbp);
            int newEsi = esi_nef_STORE0_ESI_reg0(poppedEsi);
            int newEdi = edi_nef_STORE0_EDI_reg0(poppedEdi);
            int sarCount;
            carry = cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(cflag_nef_IMUL_O32_reg0_reg1(imulLeft, imulRight),
                    reg2_nef_SAR_O32_reg0(sarInput2), sarCount = reg1_nef_SAR_O32_reg1(shiftCount2));
            int firstSarCount;
            parity = pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(pflag_nef_ADD_O32_FLAGS_reg0(addResult),
                    signExtension, firstSarCount = reg1_nef_SAR_O32_reg1(shiftCount)), signExtension2, sarCount);
            auxiliary = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(addResult, addImmediate, reg2_nef_ADD_reg0(ediBeforeAdd));
            zero = zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(zflag_nef_ADD_O32_FLAGS_reg0(addResult),
                    signExtension, firstSarCount), signExtension2, sarCount);
            sign = sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(sflag_nef_ADD_O32_FLAGS_reg0(addResult),
                    signExtension, firstSarCount), signExtension2, sarCount);
            overflow = oflag_nef_SAR_O32_FLAGS_oflag_reg1(oflag_nef_IMUL_O32_reg0_reg1(imulLeft, imulRight), sarCount);
            addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(overflow);
            cpu.setSignFlag(sign);
            cpu.setZeroFlag(zero);
            cpu.setAuxiliaryCarryFlag(auxiliary);
            cpu.setParityFlag(parity);
            cpu.setCarryFlag(carry);
            cpu.edi = newEdi;
            cpu.esi = newEsi;
            cpu.ebp = newEbp;
            cpu.esp = espAfterPop6;
            cpu.ebx = newEbx;
            cpu.edx = newEdx;
            cpu.ecx = newEcx;
            cpu.eax = newEax;
            cpu.eip += 98;
            cpu.handleProtectedModeException(e);
            return result;
        }

        // The final commit: eax is the immediate 1, ecx, edx, ebx, ebp, esi and edi come from the
        // pops, and esp comes from the RET helper. The flags keep the values built from the ADD,
        // the two IMULs and the two SARs.
        int newEax = eax_nef_STORE0_EAX_reg0(reg0_nef_LOAD0_ID_immediate(1));
        int newEcx = ecx_nef_STORE0_ECX_reg0(poppedEcx);
        int newEdx = edx_nef_STORE0_EDX_reg0(poppedEdx);
        int newEbx = ebx_nef_STORE0_EBX_reg0(poppedEbx);
        int newEsp = esp_nef_RET_O32_A32_ss_esp(ss, espAfterPop6);
        int newEbp = ebp_nef_STORE0_EBP_reg0(poppedEbp);
        int newEsi = esi_nef_STORE0_ESI_reg0(poppedEsi);
        int newEdi = edi_nef_STORE0_EDI_reg0(poppedEdi);
        int sarCount;
        carry = cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(cflag_nef_IMUL_O32_reg0_reg1(imulLeft, imulRight),
                reg2_nef_SAR_O32_reg0(sarInput2), sarCount = reg1_nef_SAR_O32_reg1(shiftCount2));
        int firstSarCount;
        parity = pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(pflag_nef_ADD_O32_FLAGS_reg0(addResult),
                signExtension, firstSarCount = reg1_nef_SAR_O32_reg1(shiftCount)), signExtension2, sarCount);
        auxiliary = aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(addResult, addImmediate, reg2_nef_ADD_reg0(ediBeforeAdd));
        zero = zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(zflag_nef_ADD_O32_FLAGS_reg0(addResult),
                signExtension, firstSarCount), signExtension2, sarCount);
        sign = sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(sflag_nef_ADD_O32_FLAGS_reg0(addResult),
                signExtension, firstSarCount), signExtension2, sarCount);
        overflow = oflag_nef_SAR_O32_FLAGS_oflag_reg1(oflag_nef_IMUL_O32_reg0_reg1(imulLeft, imulRight), sarCount);
        addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(overflow);
        cpu.setSignFlag(sign);
        cpu.setZeroFlag(zero);
        cpu.setAuxiliaryCarryFlag(auxiliary);
        cpu.setParityFlag(parity);
        cpu.setCarryFlag(carry);

        // eip is set to the popped return address, not advanced by 99, because the block's last
        // step is a return.
        cpu.eip = returnEip;
        cpu.edi = newEdi;
        cpu.esi = newEsi;
        cpu.ebp = newEbp;
        cpu.esp = newEsp;
        cpu.ebx = newEbx;
        cpu.edx = newEdx;
        cpu.ecx = newEcx;
        cpu.eax = newEax;
        return result;
    }

    public int
    getX86Length()
    {
        // 99 is the last value in getPositions, and it is larger than every eip offset used by the
        // catch blocks, the largest being 98.
        return 99;
    }

    public int
    getX86Count()
    {
        // 34 equals the value execute returns and the number of distinct entries in getPositions.
        return 34;
    }

    public int[]
    getMicrocodes()
    {
        // Each call builds and returns a new array. It has 162 entries, the same length as
        // getPositions, so index i here pairs with index i there.
        int[] ret = new int[162];
        ret[0] = 14;
        ret[1] = 308;
        ret[2] = 3;
        ret[3] = 4;
        ret[4] = 169;
        ret[5] = 209;
        ret[6] = 0;
        ret[7] = 14;
        ret[8] = 229;
        ret[9] = 31608;
        ret[10] = 169;
        ret[11] = 155;
        ret[12] = 0;
        ret[13] = 220;
        ret[14] = 168;
        ret[15] = 1;
        ret[16] = 57;
        ret[17] = 209;
        ret[18] = 191;
        ret[19] = 220;
        ret[20] = 14;
        ret[21] = 307;
        ret[22] = 161;
        ret[23] = 0;
        ret[24] = 14;
        ret[25] = 308;
        ret[26] = 3;
        ret[27] = 4;
        ret[28] = 169;
        ret[29] = 209;
        ret[30] = 0;
        ret[31] = 220;
        ret[32] = 168;
        ret[33] = 2;
        ret[34] = 57;
        ret[35] = 209;
        ret[36] = 191;
        ret[37] = 220;
        ret[38] = 14;
        ret[39] = 307;
        ret[40] = 3;
        ret[41] = 4;
        ret[42] = 161;
        ret[43] = 0;
        ret[44] = 14;
        ret[45] = 308;
        ret[46] = 3;
        ret[47] = 4;
        ret[48] = 169;
        ret[49] = 209;
        ret[50] = 0;
        ret[51] = 220;
        ret[52] = 168;
        ret[53] = 4;
        ret[54] = 57;
        ret[55] = 209;
        ret[56] = 191;
        ret[57] = 14;
        ret[58] = 229;
        ret[59] = 5832;
        ret[60] = 169;
        ret[61] = 206;
        ret[62] = 0;
        ret[63] = 220;
        ret[64] = 14;
        ret[65] = 307;
        ret[66] = 3;
        ret[67] = 8;
        ret[68] = 161;
        ret[69] = 0;
        ret[70] = 208;
        ret[71] = 168;
        ret[72] = 5;
        ret[73] = 20;
        ret[74] = 206;
        ret[75] = 202;
        ret[76] = 14;
        ret[77] = 308;
        ret[78] = 3;
        ret[79] = 8;
        ret[80] = 169;
        ret[81] = 209;
        ret[82] = 0;
        ret[83] = 220;
        ret[84] = 223;
        ret[85] = 353;
        ret[86] = 209;
        ret[87] = 255;
        ret[88] = 10;
        ret[89] = 257;
        ret[90] = 220;
        ret[91] = 155;
        ret[92] = 220;
        ret[93] = 26;
        ret[94] = 31;
        ret[95] = 360;
        ret[96] = 209;
        ret[97] = 646;
        ret[98] = 241;
        ret[99] = 358;
        ret[100] = 14;
        ret[101] = 308;
        ret[102] = 3;
        ret[103] = 12;
        ret[104] = 169;
        ret[105] = 209;
        ret[106] = 0;
        ret[107] = 220;
        ret[108] = 223;
        ret[109] = 353;
        ret[110] = 209;
        ret[111] = 152;
        ret[112] = 14;
        ret[113] = 229;
        ret[114] = 4920;
        ret[115] = 161;
        ret[116] = 0;
        ret[117] = 220;
        ret[118] = 155;
        ret[119] = 220;
        ret[120] = 26;
        ret[121] = 31;
        ret[122] = 360;
        ret[123] = 209;
        ret[124] = 646;
        ret[125] = 241;
        ret[126] = 358;
        ret[127] = 152;
        ret[128] = 14;
        ret[129] = 229;
        ret[130] = 4924;
        ret[131] = 161;
        ret[132] = 0;
        ret[133] = 255;
        ret[134] = 1;
        ret[135] = 155;
        ret[136] = 14;
        ret[137] = 229;
        ret[138] = 5080;
        ret[139] = 169;
        ret[140] = 200;
        ret[141] = 0;
        ret[142] = 516;
        ret[143] = 257;
        ret[144] = 10;
        ret[145] = 516;
        ret[146] = 206;
        ret[147] = 10;
        ret[148] = 516;
        ret[149] = 207;
        ret[150] = 10;
        ret[151] = 516;
        ret[152] = 209;
        ret[153] = 10;
        ret[154] = 516;
        ret[155] = 205;
        ret[156] = 10;
        ret[157] = 516;
        ret[158] = 200;
        ret[159] = 10;
        ret[160] = 2;
        ret[161] = 475;
        return ret;
    }

    public int[]
    getPositions()
    {
        // The entries never decrease, running from 3 up to 99, and they contain 34 distinct
        // values. Every nonzero eip offset used by the catch blocks appears in this list. For
        // example, 11 is the value at indices 13 to 18, and 58 is the value at indices 98 and 99.
        int[] ret = new int[162];
        ret[0] = 3;
        ret[1] = 3;
        ret[2] = 3;
        ret[3] = 3;
        ret[4] = 3;
        ret[5] = 3;
        ret[6] = 3;
        ret[7] = 8;
        ret[8] = 8;
        ret[9] = 8;
        ret[10] = 8;
        ret[11] = 8;
        ret[12] = 8;
        ret[13] = 11;
        ret[14] = 11;
        ret[15] = 11;
        ret[16] = 11;
        ret[17] = 11;
        ret[18] = 11;
        ret[19] = 13;
        ret[20] = 13;
        ret[21] = 13;
        ret[22] = 13;
        ret[23] = 13;
        ret[24] = 16;
        ret[25] = 16;
        ret[26] = 16;
        ret[27] = 16;
        ret[28] = 16;
        ret[29] = 16;
        ret[30] = 16;
        ret[31] = 19;
        ret[32] = 19;
        ret[33] = 19;
        ret[34] = 19;
        ret[35] = 19;
        ret[36] = 19;
        ret[37] = 22;
        ret[38] = 22;
        ret[39] = 22;
        ret[40] = 22;
        ret[41] = 22;
        ret[42] = 22;
        ret[43] = 22;
        ret[44] = 25;
        ret[45] = 25;
        ret[46] = 25;
        ret[47] = 25;
        ret[48] = 25;
        ret[49] = 25;
        ret[50] = 25;
        ret[51] = 28;
        ret[52] = 28;
        ret[53] = 28;
        ret[54] = 28;
        ret[55] = 28;
        ret[56] = 28;
        ret[57] = 34;
        ret[58] = 34;
        ret[59] = 34;
        ret[60] = 34;
        ret[61] = 34;
        ret[62] = 34;
        ret[63] = 37;
        ret[64] = 37;
        ret[65] = 37;
        ret[66] = 37;
        ret[67] = 37;
        ret[68] = 37;
        ret[69] = 37;
        ret[70] = 40;
        ret[71] = 40;
        ret[72] = 40;
        ret[73] = 40;
        ret[74] = 40;
        ret[75] = 40;
        ret[76] = 43;
        ret[77] = 43;
        ret[78] = 43;
        ret[79] = 43;
        ret[80] = 43;
        ret[81] = 43;
        ret[82] = 43;
        ret[83] = 46;
        ret[84] = 46;
        ret[85] = 46;
        ret[86] = 46;
        ret[87] = 51;
        ret[88] = 51;
        ret[89] = 51;
        ret[90] = 53;
        ret[91] = 53;
        ret[92] = 56;
        ret[93] = 56;
        ret[94] = 56;
        ret[95] = 56;
        ret[96] = 56;
        ret[97] = 56;
        ret[98] = 58;
        ret[99] = 58;
        ret[100] = 61;
        ret[101] = 61;
        ret[102] = 61;
        ret[103] = 61;
        ret[104] = 61;
        ret[105] = 61;
        ret[106] = 61;
        ret[107] = 64;
        ret[108] = 64;
        ret[109] = 64;
        ret[110] = 64;
        ret[111] = 69;
        ret[112] = 69;
        ret[113] = 69;
        ret[114] = 69;
        ret[115] = 69;
        ret[116] = 69;
        ret[117] = 71;
        ret[118] = 71;
        ret[119] = 74;
        ret[120] = 74;
        ret[121] = 74;
        ret[122] = 74;
        ret[123] = 74;
        ret[124] = 74;
        ret[125] = 76;
        ret[126] = 76;
        ret[127] = 81;
        ret[128] = 81;
        ret[129] = 81;
        ret[130] = 81;
        ret[131] = 81;
        ret[132] = 81;
        ret[133] = 86;
        ret[134] = 86;
        ret[135] = 86;
        ret[136] = 92;
        ret[137] = 92;
        ret[138] = 92;
        ret[139] = 92;
        ret[140] = 92;
        ret[141] = 92;
        ret[142] = 93;
        ret[143] = 93;
        ret[144] = 93;
        ret[145] = 94;
        ret[146] = 94;
        ret[147] = 94;
        ret[148] = 95;
        ret[149] = 95;
        ret[150] = 95;
        ret[151] = 96;
        ret[152] = 96;
        ret[153] = 96;
        ret[154] = 97;
        ret[155] = 97;
        ret[156] = 97;
        ret[157] = 98;
        ret[158] = 98;
        ret[159] = 98;
        ret[160] = 99;
        ret[161] = 99;
        return ret;
    }
}
