/*
 * Executes a fixed block that the code counts as 21 x86 instructions over 76 bytes, with each step
 * expressed as nested calls into ProtectedModeUCodeStaticMethods helpers applied to a Processor.
 * execute copies the registers it needs into locals and passes every intermediate value from
 * helper to helper. Nothing is written back to the Processor until either the block completes or
 * one of its guarded calls throws. Every memory read, memory write and the closing
 * conditional-branch helper has its own try block, and each catch rebuilds from locals the
 * registers and flags that are due at that point. getMicrocodes and getPositions return two
 * parallel 118-entry tables, and getX86Length and getX86Count return the same constants that
 * execute uses.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * The class declares no fields, so all working state lives in locals inside execute and in the
 * Processor that is passed in. The three getters return constants or newly built arrays. Each
 * getter's values line up with numbers that appear inside execute: the 76 added to eip before the
 * branch, the 21 returned as x86Count, and the eip offsets that the fault paths use.
 */
public class FAST_PM_1077002417 extends ProtectedModeTemplateBlock {

    // Each fault path commits the state computed so far, advances eip to the
    // faulting instruction and hands the exception to the processor.
    public int execute(Processor cpu) {

        // x86Count is returned unchanged from all twelve exits: the normal end and each of the
        // eleven catch blocks. A caller is therefore told 21 even when a fault stops the block
        // after only a few steps. The value must stay equal to what getX86Count returns.
        int x86Count = 21;
        Segment ds;
        // ds is read from the Processor only here. segment1 and segment5 through segment8 are all
        // derived from this same local, and execute never assigns cpu.ds. As a result, every DS
        // access in the block goes through LOAD_SEG_DS with one unchanged value.
        Segment segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        int ebx;
        // This first address starts from the literal 0, then adds ebx and the byte immediate 20.
        // Every later address instead starts from addr0_nef_MEM_RESET(). The ebx local captured
        // here is reused by the second DS address and by the two fault paths that rebuild these
        // addresses. That reuse is consistent because cpu.ebx is not assigned until a commit.
        int addr0_nef_ADDR_IB_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0,
                ebx = cpu.ebx), 20);
        int reg0_hef_LOAD0_MEM_BYTE_seg0_addr0;
        // Only the helper call sits inside the try. The segment and address computed above stay in
        // scope for the catch, and a throw here means nothing beyond this point has been computed
        // on the main path.
        try {
            reg0_hef_LOAD0_MEM_BYTE_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(segment,
                    addr0_nef_ADDR_IB_addr0_immediate);
        } catch (ProcessorException pe) {
            // This eax is local to the catch and is read straight from cpu.eax. The outer eax is
            // declared further down and is not yet in scope here. No earlier step writes cpu.eax,
            // so the field still holds its value from block entry.
            int eax;
            // The main path has not yet produced the first step's result as a separate value,
            // because it is folded into the stack store further down. So the catch applies
            // reg0_nef_XOR_reg0_reg1 to eax and eax itself, then passes the result through
            // eax_nef_STORE0_EAX_reg0 to get the eax due before the faulting load.
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax = cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            // cflag and oflag come from helpers that take no operands, so their values do not
            // depend on eax at all. pflag, zflag and sflag each take the XOR result computed again
            // from the same eax. This path, like the next five, never calls setAuxiliaryCarryFlag,
            // so that flag keeps whatever value it had on entry.
            boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(0,
                    ebx), 20);
            // All flags are set first, then eax, and eip is advanced last, immediately before
            // handleProtectedModeException. Because of that order, the processor's handler sees
            // every committed value together with the adjusted eip when it receives pe.
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // Worked offset: getPositions holds 2 in entries 0 to 4, so the next position group,
            // which ends at 5, starts at byte 2. That is the amount eip moves here, relative to
            // its value at block entry.
            cpu.eip += 2;
            cpu.handleProtectedModeException(pe);
            return x86Count;
        }
        // byteValue only reaches eax through eax_nef_STORE0_AL_eax_reg0, which combines it with
        // the XOR result. Every later eax built from that helper depends on it, including the
        // value stored at esp+4 and the eax committed in the next two fault paths.
        int byteValue = reg0_hef_LOAD0_MEM_BYTE_seg0_addr0;
        Segment segment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The second DS address starts from addr0_nef_MEM_RESET(), then adds the captured ebx and
        // the byte immediate 4. It reuses the ds local rather than reading cpu.ds again.
        int addr0_nef_ADDR_IB_addr0_immediate1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ebx), 4);
        int reg0_hef_LOAD0_MEM_WORD_seg0_addr0;
        try {
            reg0_hef_LOAD0_MEM_WORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment1,
                    addr0_nef_ADDR_IB_addr0_immediate1);
        } catch (ProcessorException pe) {
            // As in the first fault path, eax is read fresh from cpu.eax here, because the outer
            // eax is not declared until after this try. The field is still unchanged at this
            // point.
            int eax;
            // Unlike the first fault path, the byte load has completed, so the eax committed here
            // is the XOR result with byteValue merged in through eax_nef_STORE0_AL_eax_reg0. The
            // flags below are still those of the XOR step, since no flag helper is called for the
            // byte load.
            int eax_nef_STORE0_AL_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax = cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax))), byteValue);
            boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EBX_addr0_ebx(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ebx), 4);
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
            cpu.eax = eax_nef_STORE0_AL_eax_reg0;
            // eip += 5 matches entries 5 to 11 of getPositions, which hold 5. The group that
            // follows them ends at 9, so it starts at byte 5.
            cpu.eip += 5;
            cpu.handleProtectedModeException(pe);
            return x86Count;
        }
        // wordValue reaches ebp only through reg0_nef_SIGN_EXTEND_16_32_reg0 followed by
        // ebp_nef_STORE0_EBP_reg0. That chain is rebuilt separately in the next fault path and
        // again inside the esp+12 value expression, and cpu.ebp is assigned only at a commit.
        int wordValue = reg0_hef_LOAD0_MEM_WORD_seg0_addr0;
        Segment ss;
        // ss is captured once here, just as ds and ebx were. esp is captured on the next
        // statement. All four stack accesses (the store to esp+4, the store and reload at esp+12,
        // and the store to esp+20) derive from these locals, and execute never writes cpu.esp.
        Segment segment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss = cpu.ss);
        int esp;
        // The stack address for the first store is built from MEM_RESET, the captured esp and the
        // byte immediate 4, using the same helper chain as the DS addresses but starting from esp
        // instead of ebx.
        int addr0_nef_ADDR_IB_addr0_immediate2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esp = cpu.esp), 4);
        int eax;
        // This is the first read of the outer eax on the main path. The value to store is rebuilt
        // from scratch: the XOR helper is applied to eax with itself, byteValue is merged in
        // through eax_nef_STORE0_AL_eax_reg0, and the result passes through
        // reg0_nef_LOAD0_EAX_eax. Nothing is assigned to cpu.eax here.
        int reg0_nef_LOAD0_EAX_eax = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax = cpu.eax),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax))), byteValue));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment2,
                    addr0_nef_ADDR_IB_addr0_immediate2, reg0_nef_LOAD0_EAX_eax);
        } catch (ProcessorException pe) {
            // If the store throws, the eax already built for it is computed a third time instead
            // of being reused. This yields the same value only as long as these helpers depend on
            // nothing but their arguments.
            int eax_nef_STORE0_AL_eax_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax))), byteValue);
            int ebp_nef_STORE0_EBP_reg0;
            // ebpValue is a catch-scoped local, separate from the outer ebp_nef_STORE0_EBP_reg0,
            // which is only assigned later inside the esp+12 value expression. So the
            // sign-extension of wordValue is run here again purely for this commit.
            int ebpValue = ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(wordValue));
            boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            // The flags stay those of the XOR step, computed from the outer eax. No flag helper
            // runs for the byte load, the word load or the ebp step, so these three steps leave
            // the committed flags unchanged.
            boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esp), 4);
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
            cpu.ebp = ebpValue;
            cpu.eax = eax_nef_STORE0_AL_eax_reg0;
            // eip += 9 matches entries 12 to 19, which hold 9. This path commits both ebp and eax,
            // because on the main path both values are derived before the store to esp+4 is
            // attempted.
            cpu.eip += 9;
            cpu.handleProtectedModeException(pe);
            return x86Count;
        }
        // The esp+12 address is built again from MEM_RESET and the captured esp. The reload that
        // follows rebuilds exactly the same address, so it reads back the dword this store writes.
        Segment segment3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr0_nef_ADDR_IB_addr0_immediate3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esp), 12);
        int ebp_nef_STORE0_EBP_reg0;
        // The stored value comes from reg0_nef_LOAD0_ADDR_addr0 applied to an address formed from
        // the ID immediate 0 and the sign-extended word through addr0_nef_ADDR_4EBP_addr0_ebp.
        // That helper gets no segment and is not inside a try, unlike the memory reads. The nested
        // assignment sets the outer ebp_nef_STORE0_EBP_reg0, which every later commit writes to
        // cpu.ebp.
        int reg0_nef_LOAD0_EAX_eax1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                0),
                ebp_nef_STORE0_EBP_reg0 = ProtectedModeUCodeStaticMethods.ebp_nef_STORE0_EBP_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(wordValue))))));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment3,
                    addr0_nef_ADDR_IB_addr0_immediate3, reg0_nef_LOAD0_EAX_eax1);
        } catch (ProcessorException pe) {
            // The eax for this commit is the address-derived value, rebuilt from
            // ebp_nef_STORE0_EBP_reg0. That variable is already assigned, because the nested
            // assignment above runs before the try is entered.
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), ebp_nef_STORE0_EBP_reg0)));
            boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            // The flags still come from the XOR step, now using the outer eax local. The address
            // step produces no flags, so parity, zero and sign are unchanged from the first six
            // steps.
            boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esp), 12);
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
            cpu.ebp = ebp_nef_STORE0_EBP_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // eip += 20 matches entries 27 to 33, which hold 20. The group that ends at 13,
            // between this one and the earlier 9, has no fault path of its own because nothing in
            // it can throw.
            cpu.eip += 20;
            cpu.handleProtectedModeException(pe);
            return x86Count;
        }
        Segment segment4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // The dword at esp+12, stored just above, is read back through the stack segment. The
        // value it yields, stackValue, becomes edx both on the main path and in later fault paths.
        int addr0_nef_ADDR_IB_addr0_immediate4 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esp), 12);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment4,
                    addr0_nef_ADDR_IB_addr0_immediate4);
        } catch (ProcessorException pe) {
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), ebp_nef_STORE0_EBP_reg0)));
            boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esp), 12);
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
            cpu.ebp = ebp_nef_STORE0_EBP_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // eip += 24 matches entries 34 to 40. The registers committed here are the same as for
            // the esp+12 store fault, because the reload has not yet produced anything.
            cpu.eip += 24;
            cpu.handleProtectedModeException(pe);
            return x86Count;
        }
        int stackValue = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        Segment segment5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // This reads a DS dword at the fixed immediate address 2056472, built from MEM_RESET and
        // the constant alone, so it does not depend on any register value.
        int addr0_nef_ADDR_ID_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2056472);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr01;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr01 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment5,
                    addr0_nef_ADDR_ID_addr0_immediate);
        } catch (ProcessorException pe) {
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_4EBP_addr0_ebp(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), ebp_nef_STORE0_EBP_reg0)));
            int edx_nef_STORE0_EDX_reg0;
            // From this path onward edx is committed, since stackValue was read before this load.
            // edxValue is a catch-local copy because the outer edx_nef_STORE0_EDX_reg0 is only
            // assigned after this try.
            int edxValue = edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(stackValue);
            boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean zflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax)));
            boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2056472);
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
            cpu.ebp = ebp_nef_STORE0_EBP_reg0;
            cpu.edx = edxValue;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // eip += 28 matches entries 41 to 47. The group ending at 33 that follows them is the
            // one whose start this path restores.
            cpu.eip += 28;
            cpu.handleProtectedModeException(pe);
            return x86Count;
        }
        int tableValue = reg0_hef_LOAD0_MEM_DWORD_seg0_addr01;
        Segment segment6 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int edx_nef_STORE0_EDX_reg0;
        // The next load's address is the eax produced by an ADD. tableValue passes through
        // eax_nef_STORE0_EAX_reg0 and reg0_nef_LOAD0_EAX_eax, stackValue passes through STORE0_EDX
        // and LOAD1_EDX, and reg0_nef_ADD_reg0_reg1 combines them. The nested assignment sets the
        // outer edx_nef_STORE0_EDX_reg0 used by every later commit.
        int addr0_nef_ADDR_EAX_addr0_eax = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tableValue)),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(stackValue)))));
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr02;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr02 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment6,
                    addr0_nef_ADDR_EAX_addr0_eax);
        } catch (ProcessorException pe) {
            // From here on, the committed flags come from that ADD rather than from the XOR step,
            // and auxiliary carry is written for the first time. cflag takes the edx operand and
            // reg2_nef_ADD_reg0 of eax. aflag and oflag take the sum, the edx operand and that
            // same reg2 value. Parity, zero and sign take only the sum.
            int eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tableValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0)));
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tableValue))));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tableValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0)));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tableValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tableValue))));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tableValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0)));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tableValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0)));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tableValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tableValue))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(tableValue)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0))));
            cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.ebp = ebp_nef_STORE0_EBP_reg0;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // eip += 35 matches entries 54 to 58, which hold 35. The group ending at 33 that
            // precedes them is not a fault offset, since no helper in it can throw.
            cpu.eip += 35;
            cpu.handleProtectedModeException(pe);
            return x86Count;
        }
        // loadedValue is the dword read through the computed eax. It is staged into ebx only to be
        // subtracted from ecx, after which ebx is overwritten with edi, so it never survives as a
        // committed ebx value.
        int loadedValue = reg0_hef_LOAD0_MEM_DWORD_seg0_addr02;
        Segment segment7 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // This is a second fixed DS address, 2094384. Its dword is loaded into the reg1 slot
        // through reg1_hef_LOAD1_MEM_DWORD_seg0_addr0 and becomes addend.
        int addr0_nef_ADDR_ID_addr0_immediate1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2094384);
        int reg1_hef_LOAD1_MEM_DWORD_seg0_addr0;
        try {
            reg1_hef_LOAD1_MEM_DWORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg1_hef_LOAD1_MEM_DWORD_seg0_addr0(segment7,
                    addr0_nef_ADDR_ID_addr0_immediate1);
        } catch (ProcessorException pe) {
            int reg0_nef_LOAD0_EBX_ebx;
            int ecx_nef_STORE0_ECX_reg0;
            int eax_nef_STORE0_EAX_reg0;
            int edx_nef_IMULA_O32_edx_reg0_eax;
            // The catch rebuilds the whole chain that runs between the previous load and this one.
            // First, ecx minus loadedValue gives the new ecx, which is also copied into eax. Next,
            // ebx becomes edi. Then the IMULA helpers take that ebx and eax, with the edx variant
            // also taking the earlier edx. Finally, reg0_nef_SHRD_O32_reg0_reg1_reg2 combines the
            // IMULA eax, the IMULA edx and the byte immediate 16 into the eax committed here.
            int eax_nef_STORE0_EAX_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi))),
                    eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedValue)))))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(edx_nef_STORE0_EDX_reg0,
                    reg0_nef_LOAD0_EBX_ebx, eax_nef_STORE0_EAX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            // ebx is committed as edi, not as loadedValue, because edi is the later of the two
            // values that were staged into ebx.
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
            // The flags mix three steps. Carry and overflow pass the IMULA flags through SHR
            // helpers, together with a reg2 form of the IMULA eax and the count of 16. Parity,
            // zero and sign pass the SUB flags through SHR helpers, together with the SHRD result
            // and that count. Auxiliary carry is the SUB value on its own.
            boolean cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            boolean pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedValue)))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedValue))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedValue)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx)));
            boolean zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedValue)))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            boolean sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedValue)))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            boolean oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHRD_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHRD_O32_reg2(ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2094384);
            cpu.setOverflowFlag(oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1);
            cpu.setSignFlag(sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1);
            cpu.ebp = ebp_nef_STORE0_EBP_reg0;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_IMULA_O32_edx_reg0_eax;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg01;
            // eip += 49 matches entries 75 to 81. This path commits five registers, ebp, ebx, edx,
            // ecx and eax, more than any earlier path, because four of them change in the steps
            // before this load.
            cpu.eip += 49;
            cpu.handleProtectedModeException(pe);
            return x86Count;
        }
        // addend is added to the SHRD result through reg0_nef_ADD_reg0_reg1. It is also passed as
        // the second operand to each ADD flag helper in the two fault paths that follow.
        int addend = reg1_hef_LOAD1_MEM_DWORD_seg0_addr0;
        Segment segment8 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // This is a third fixed DS address, 2065164. The dword read there becomes ebxSource, which
        // only replaces edi in ebx once the esp+20 store has succeeded.
        int addr0_nef_ADDR_ID_addr0_immediate2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2065164);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr03;
        try {
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr03 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment8,
                    addr0_nef_ADDR_ID_addr0_immediate2);
        } catch (ProcessorException pe) {
            int reg0_nef_LOAD0_EBX_ebx;
            int ecx_nef_STORE0_ECX_reg0;
            int eax_nef_STORE0_EAX_reg0;
            int edx_nef_IMULA_O32_edx_reg0_eax;
            int eax_nef_STORE0_EAX_reg01;
            // The eax for this fault starts from the same SHRD chain as before, adds addend, and
            // then applies reg0_nef_SAR_O32_reg0_reg1 with the count 16 loaded through
            // reg1_nef_LOAD1_IB_immediate. The main path builds this same SAR result further down,
            // and it becomes the block's final eax.
            int eaxValue = eax_nef_STORE0_EAX_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi))),
                    eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedValue)))))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(edx_nef_STORE0_EDX_reg0,
                    reg0_nef_LOAD0_EBX_ebx, eax_nef_STORE0_EAX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))), addend))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
            int ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi));
            // The flags follow the previous fault path's pattern, one step later. Carry, parity,
            // zero and sign pass ADD flags through SAR helpers along with the SAR count. Overflow
            // takes only the ADD overflow and that count. Auxiliary carry is the ADD value on its
            // own.
            boolean cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(addend,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))), addend)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
            boolean pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))), addend)),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))), addend))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))), addend), addend,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))))));
            boolean zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))), addend)),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))), addend))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
            boolean sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))), addend)),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))), addend))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
            boolean oflag_nef_SAR_O32_FLAGS_oflag_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))), addend), addend,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2065164);
            cpu.setOverflowFlag(oflag_nef_SAR_O32_FLAGS_oflag_reg1);
            cpu.setSignFlag(sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1);
            cpu.ebp = ebp_nef_STORE0_EBP_reg0;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_IMULA_O32_edx_reg0_eax;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eaxValue;
            // eip += 58 matches entries 91 to 96. The group ending at 55 before them is not a
            // fault offset.
            cpu.eip += 58;
            cpu.handleProtectedModeException(pe);
            return x86Count;
        }
        int ebxSource = reg0_hef_LOAD0_MEM_DWORD_seg0_addr03;
        // The esp+20 store reuses ss and esp exactly as they were captured before the first stack
        // write. The stack address is rebuilt from MEM_RESET with the byte immediate 20.
        Segment segment9 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        int addr0_nef_ADDR_IB_addr0_immediate5 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esp), 20);
        int reg0_nef_LOAD0_EBX_ebx;
        int ecx_nef_STORE0_ECX_reg0;
        int eax_nef_STORE0_EAX_reg0;
        int edx_nef_IMULA_O32_edx_reg0_eax;
        int eax_nef_STORE0_EAX_reg01;
        // The main path computes the whole arithmetic chain once here and keeps its pieces in
        // outer locals: ebx as edi, the ecx difference, the IMULA edx, and the SAR result as eax.
        // Earlier catch blocks declared locals with the same names, which is legal because those
        // scopes close before these declarations. From this point on, the catches and the final
        // commit read these outer locals.
        int reg0_nef_LOAD0_EAX_eax2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(cpu.edi))),
                eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx_nef_STORE0_ECX_reg0 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(cpu.ecx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(loadedValue)))))))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax = ProtectedModeUCodeStaticMethods.edx_nef_IMULA_O32_edx_reg0_eax(edx_nef_STORE0_EDX_reg0,
                reg0_nef_LOAD0_EBX_ebx, eax_nef_STORE0_EAX_reg0)),
                ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))), addend))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16))));
        try {
            // The final eax is written to esp+20 before the comparison runs. If this write throws,
            // no compare flags exist yet, and the catch commits the SAR and ADD flags instead.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment9,
                    addr0_nef_ADDR_IB_addr0_immediate5, reg0_nef_LOAD0_EAX_eax2);
        } catch (ProcessorException pe) {
            int ebx_nef_STORE0_EBX_reg0;
            // From this path onward ebx holds ebxSource, because the load at 2065164 has
            // completed. The two paths before this one committed edi instead.
            int ebxValue = ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxSource);
            boolean cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(addend,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))), addend)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
            boolean pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))), addend)),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))), addend))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))), addend), addend,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16))))));
            boolean zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))), addend)),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))), addend))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
            boolean sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))), addend)),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))), addend))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
            boolean oflag_nef_SAR_O32_FLAGS_oflag_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))), addend), addend,
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHRD_O32_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_IMULA_O32_reg0_eax(reg0_nef_LOAD0_EBX_ebx,
                    eax_nef_STORE0_EAX_reg0)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_IMULA_O32_edx_reg0_eax),
                    ProtectedModeUCodeStaticMethods.reg2_nef_LOAD2_IB_immediate(16)))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esp), 20);
            cpu.setOverflowFlag(oflag_nef_SAR_O32_FLAGS_oflag_reg1);
            cpu.setSignFlag(sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1);
            cpu.ebp = ebp_nef_STORE0_EBP_reg0;
            cpu.ebx = ebxValue;
            cpu.edx = edx_nef_IMULA_O32_edx_reg0_eax;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg01;
            // eip += 64 matches entries 97 to 102. The group ending at 68 that follows them is the
            // one whose start this path restores.
            cpu.eip += 64;
            cpu.handleProtectedModeException(pe);
            return x86Count;
        }
        int ebx_nef_STORE0_EBX_reg0;
        // ebxValue and ebx_nef_STORE0_EBX_reg0 are the same value. The comparison reads the
        // latter, the branch fault path commits the latter, and the successful commit writes the
        // former.
        int ebxValue = ebx_nef_STORE0_EBX_reg0 = ProtectedModeUCodeStaticMethods.ebx_nef_STORE0_EBX_reg0(ebxSource);
        // cs is read only here and passed to the branch helper. execute never writes it back.
        Segment cs = cpu.cs;
        // Adds 76 to cpu.eip. This is the same number as getX86Length and the last getPositions
        // value, so the result is the eip just past the whole block. The branch helper receives it
        // together with the immediate 354, and cpu.eip itself stays unchanged until the final
        // assignment.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                76);
        int reg0_nef_LOAD0_ID_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(354);
        int reg0_nef_LOAD0_EAX_eax3;
        int reg1_nef_LOAD1_EBX_ebx;
        int reg0_nef_SUB_reg0_reg1;
        boolean zflag_nef_SUB_O32_FLAGS_reg0;
        // Only zero, sign and overflow of eax minus ebx are computed before the branch, because
        // those three are what eip_nef_JG_O32_cs_eip_reg0_zflag_sflag_oflag takes. Overflow also
        // needs reg2_nef_SUB_reg0 of eax. Carry, parity and auxiliary carry are computed after the
        // branch, once in the catch and once on success.
        boolean zeroFlag = zflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_SUB_reg0_reg1(reg0_nef_LOAD0_EAX_eax3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax_nef_STORE0_EAX_reg01),
                reg1_nef_LOAD1_EBX_ebx = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EBX_ebx(ebx_nef_STORE0_EBX_reg0)));
        boolean sflag_nef_SUB_O32_FLAGS_reg0;
        boolean signFlag = sflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        int reg2_nef_SUB_reg0;
        boolean oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2;
        boolean overflowFlag = oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                reg1_nef_LOAD1_EBX_ebx,
                reg2_nef_SUB_reg0 = ProtectedModeUCodeStaticMethods.reg2_nef_SUB_reg0(reg0_nef_LOAD0_EAX_eax3));
        int eip_nef_JG_O32_cs_eip_reg0_zflag_sflag_oflag;
        try {
            // The branch helper takes cs, the advanced eip, the immediate and the three flags, and
            // its result replaces eip outright. It is the only call in this step inside a try, so
            // it is the only one here that can throw.
            eip_nef_JG_O32_cs_eip_reg0_zflag_sflag_oflag = ProtectedModeUCodeStaticMethods.eip_nef_JG_O32_cs_eip_reg0_zflag_sflag_oflag(cs,
                    eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_ID_immediate, zeroFlag, signFlag, overflowFlag);
        } catch (ProcessorException pe) {
            // The remaining SUB flags are also computed in the catch, so this fault path commits
            // the full flag set of the comparison. Auxiliary carry and parity are taken from the
            // SUB result rather than from the earlier SAR step.
            boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0,
                    reg1_nef_LOAD1_EBX_ebx);
            boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
            boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                    reg1_nef_LOAD1_EBX_ebx, reg2_nef_SUB_reg0);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
            cpu.ebp = ebp_nef_STORE0_EBP_reg0;
            cpu.ebx = ebx_nef_STORE0_EBX_reg0;
            cpu.edx = edx_nef_IMULA_O32_edx_reg0_eax;
            cpu.ecx = ecx_nef_STORE0_ECX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg01;
            // eip += 70 matches entries 110 to 113. Entries 114 to 117 hold 76, so the last group
            // runs from byte 70 to byte 76.
            cpu.eip += 70;
            cpu.handleProtectedModeException(pe);
            return x86Count;
        }
        // Carry, parity and auxiliary carry are computed only after the branch helper has
        // returned. Their inputs are the same SUB operands that the three earlier flags used.
        boolean cflag_nef_SUB_O32_FLAGS_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SUB_O32_FLAGS_reg2_reg1(reg2_nef_SUB_reg0,
                reg1_nef_LOAD1_EBX_ebx);
        boolean pflag_nef_SUB_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_SUB_O32_FLAGS_reg0(reg0_nef_SUB_reg0_reg1);
        boolean aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2(reg0_nef_SUB_reg0_reg1,
                reg1_nef_LOAD1_EBX_ebx, reg2_nef_SUB_reg0);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        // The success commit writes every flag, then sets eip directly from the branch helper's
        // result rather than adding to it, then writes ebp, ebx, edx, ecx and eax. cpu.esp,
        // cpu.edi and the segment fields are not touched.
        cpu.setOverflowFlag(oflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        cpu.setSignFlag(sflag_nef_SUB_O32_FLAGS_reg0);
        cpu.setZeroFlag(zflag_nef_SUB_O32_FLAGS_reg0);
        cpu.setAuxiliaryCarryFlag(aflag_nef_SUB_O32_FLAGS_reg0_reg1_reg2);
        cpu.setParityFlag(pflag_nef_SUB_O32_FLAGS_reg0);
        cpu.setCarryFlag(cflag_nef_SUB_O32_FLAGS_reg2_reg1);
        cpu.eip = eip_nef_JG_O32_cs_eip_reg0_zflag_sflag_oflag;
        cpu.ebp = ebp_nef_STORE0_EBP_reg0;
        cpu.ebx = ebxValue;
        cpu.edx = edx_nef_IMULA_O32_edx_reg0_eax;
        cpu.ecx = ecx_nef_STORE0_ECX_reg0;
        cpu.eax = eax_nef_STORE0_EAX_reg01;
        // As on the fault paths, the count returned is the full 21, whether or not the branch
        // helper chose a different eip.
        return x86Count;
    }

    /**
     * This is the same 76 that execute adds to eip before the branch, and it equals the final
     * entry in getPositions.
     */
    public int getX86Length() {
        return 76;
    }

    /**
     * This equals x86Count in execute and the number of distinct values in getPositions.
     */
    public int getX86Count() {
        return 21;
    }

    public int[] getMicrocodes() {
        // The array has 118 entries, the same length as getPositions, and both are filled index by
        // index, so entry k here pairs with positions[k]. A new array is built on every call, so a
        // caller that modifies it does not affect later callers. execute never reads this table.
        int[] codes = new int[118];

        // Entries are assigned in strict index order from 0 to 117 with no gaps. No computation
        // derives them; each value is a literal.
        codes[0] = 152;
        codes[1] = 192;
        codes[2] = 41;
        codes[3] = 155;
        codes[4] = 191;
        codes[5] = 14;
        codes[6] = 310;
        codes[7] = 3;
        codes[8] = 20;
        codes[9] = 22;
        codes[10] = 24;
        codes[11] = 0;
        codes[12] = 14;
        codes[13] = 310;
        codes[14] = 3;
        codes[15] = 4;
        codes[16] = 9;
        codes[17] = 530;
        codes[18] = 257;
        codes[19] = 0;
        codes[20] = 152;
        codes[21] = 5;
        codes[22] = 311;
        codes[23] = 3;
        codes[24] = 4;
        codes[25] = 161;
        codes[26] = 0;
        codes[27] = 14;
        codes[28] = 229;
        codes[29] = 0;
        codes[30] = 332;
        codes[31] = 79;
        codes[32] = 155;
        codes[33] = 0;
        codes[34] = 152;
        codes[35] = 5;
        codes[36] = 311;
        codes[37] = 3;
        codes[38] = 12;
        codes[39] = 161;
        codes[40] = 0;
        codes[41] = 5;
        codes[42] = 311;
        codes[43] = 3;
        codes[44] = 12;
        codes[45] = 169;
        codes[46] = 209;
        codes[47] = 0;
        codes[48] = 14;
        codes[49] = 229;
        codes[50] = 24856;
        codes[51] = 169;
        codes[52] = 155;
        codes[53] = 0;
        codes[54] = 152;
        codes[55] = 217;
        codes[56] = 20;
        codes[57] = 155;
        codes[58] = 202;
        codes[59] = 14;
        codes[60] = 307;
        codes[61] = 169;
        codes[62] = 200;
        codes[63] = 0;
        codes[64] = 203;
        codes[65] = 222;
        codes[66] = 16;
        codes[67] = 205;
        codes[68] = 167;
        codes[69] = 203;
        codes[70] = 155;
        codes[71] = 208;
        codes[72] = 200;
        codes[73] = 199;
        codes[74] = 355;
        codes[75] = 152;
        codes[76] = 217;
        codes[77] = 300;
        codes[78] = 16;
        codes[79] = 374;
        codes[80] = 155;
        codes[81] = 210;
        codes[82] = 152;
        codes[83] = 14;
        codes[84] = 229;
        codes[85] = -2768;
        codes[86] = 215;
        codes[87] = 20;
        codes[88] = 155;
        codes[89] = 202;
        codes[90] = 0;
        codes[91] = 152;
        codes[92] = 26;
        codes[93] = 16;
        codes[94] = 360;
        codes[95] = 155;
        codes[96] = 646;
        codes[97] = 14;
        codes[98] = 229;
        codes[99] = -31988;
        codes[100] = 169;
        codes[101] = 200;
        codes[102] = 0;
        codes[103] = 152;
        codes[104] = 5;
        codes[105] = 311;
        codes[106] = 3;
        codes[107] = 20;
        codes[108] = 161;
        codes[109] = 0;
        codes[110] = 152;
        codes[111] = 222;
        codes[112] = 16;
        codes[113] = 167;
        codes[114] = 2;
        codes[115] = 255;
        codes[116] = 354;
        // This last entry belongs to the final position group, entries 114 to 117, which all hold
        // 76.
        codes[117] = 428;

        // The array returned here is the local one just filled, not a shared copy.
        return codes;
    }

    public int[] getPositions() {
        // Each value is a byte offset within the 76-byte block. The values never decrease, and
        // there are 21 distinct ones, the count that getX86Count returns. A new array is built on
        // every call.
        int[] positions = new int[118];

        // Group ending at 2, entries 0 to 4. The first fault path moves eip by this amount.
        positions[0] = 2;
        positions[1] = 2;
        positions[2] = 2;
        positions[3] = 2;
        positions[4] = 2;
        // Group ending at 5, entries 5 to 11. The second fault path moves eip by 5.
        positions[5] = 5;
        positions[6] = 5;
        positions[7] = 5;
        positions[8] = 5;
        positions[9] = 5;
        positions[10] = 5;
        positions[11] = 5;
        // Group ending at 9, entries 12 to 19. The fault path for the esp+4 store moves eip by 9.
        positions[12] = 9;
        positions[13] = 9;
        positions[14] = 9;
        positions[15] = 9;
        positions[16] = 9;
        positions[17] = 9;
        positions[18] = 9;
        positions[19] = 9;
        // Group ending at 13, entries 20 to 26. No fault path uses 13 as its offset.
        positions[20] = 13;
        positions[21] = 13;
        positions[22] = 13;
        positions[23] = 13;
        positions[24] = 13;
        positions[25] = 13;
        positions[26] = 13;
        // Group ending at 20, entries 27 to 33. This matches the eip offset of the esp+12 store
        // fault.
        positions[27] = 20;
        positions[28] = 20;
        positions[29] = 20;
        positions[30] = 20;
        positions[31] = 20;
        positions[32] = 20;
        positions[33] = 20;
        // Group ending at 24, entries 34 to 40. This matches the fault path for the esp+12 reload.
        positions[34] = 24;
        positions[35] = 24;
        positions[36] = 24;
        positions[37] = 24;
        positions[38] = 24;
        positions[39] = 24;
        positions[40] = 24;
        // Group ending at 28, entries 41 to 47. This matches the fault path for the load at
        // 2056472.
        positions[41] = 28;
        positions[42] = 28;
        positions[43] = 28;
        positions[44] = 28;
        positions[45] = 28;
        positions[46] = 28;
        positions[47] = 28;
        // Group ending at 33, entries 48 to 53. No fault path uses 33.
        positions[48] = 33;
        positions[49] = 33;
        positions[50] = 33;
        positions[51] = 33;
        positions[52] = 33;
        positions[53] = 33;
        // Group ending at 35, entries 54 to 58. This matches the fault path for the load through
        // the ADD result.
        positions[54] = 35;
        positions[55] = 35;
        positions[56] = 35;
        positions[57] = 35;
        positions[58] = 35;
        // The groups ending at 37, 39, 41, 43 and 45 are short, two to five entries each. No fault
        // path uses any of them.
        positions[59] = 37;
        positions[60] = 37;
        positions[61] = 37;
        positions[62] = 37;
        positions[63] = 37;
        positions[64] = 39;
        positions[65] = 39;
        positions[66] = 39;
        positions[67] = 39;
        positions[68] = 39;
        positions[69] = 41;
        positions[70] = 41;
        positions[71] = 43;
        positions[72] = 43;
        positions[73] = 45;
        positions[74] = 45;
        // Group ending at 49, entries 75 to 81. This matches the fault path for the load at
        // 2094384.
        positions[75] = 49;
        positions[76] = 49;
        positions[77] = 49;
        positions[78] = 49;
        positions[79] = 49;
        positions[80] = 49;
        positions[81] = 49;
        // Group ending at 55, entries 82 to 90. At nine entries it is the largest group, and no
        // fault path uses 55.
        positions[82] = 55;
        positions[83] = 55;
        positions[84] = 55;
        positions[85] = 55;
        positions[86] = 55;
        positions[87] = 55;
        positions[88] = 55;
        positions[89] = 55;
        positions[90] = 55;
        // Group ending at 58, entries 91 to 96. This matches the fault path for the load at
        // 2065164.
        positions[91] = 58;
        positions[92] = 58;
        positions[93] = 58;
        positions[94] = 58;
        positions[95] = 58;
        positions[96] = 58;
        // Group ending at 64, entries 97 to 102. This matches the fault path for the esp+20 store.
        positions[97] = 64;
        positions[98] = 64;
        positions[99] = 64;
        positions[100] = 64;
        positions[101] = 64;
        positions[102] = 64;
        // Group ending at 68, entries 103 to 109. No fault path uses 68.
        positions[103] = 68;
        positions[104] = 68;
        positions[105] = 68;
        positions[106] = 68;
        positions[107] = 68;
        positions[108] = 68;
        positions[109] = 68;
        // Group ending at 70, entries 110 to 113. This matches the branch helper's fault path.
        positions[110] = 70;
        positions[111] = 70;
        positions[112] = 70;
        positions[113] = 70;
        // The last group, entries 114 to 117, ends at 76. That equals getX86Length and the length
        // added to eip before the branch.
        positions[114] = 76;
        positions[115] = 76;
        positions[116] = 76;
        positions[117] = 76;

        // The array returned is the one just filled. Because it is built fresh on each call,
        // callers cannot alter later results.
        return positions;
    }
}
