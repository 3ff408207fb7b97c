/*
 * Executes a fixed run of guest code on a Processor in protected mode. execute first reads a dword
 * from a fixed DS offset, then two 16-bit words at that value's sum plus 4 and plus 6, and then a
 * second dword from another fixed offset. It sign-extends the words into edx and eax, shifts eax,
 * writes edx to the stack at esp+20, adds into edi, tests edx and lets a conditional-jump helper
 * choose the next eip. Intermediate values stay in locals, and cpu registers and flags change only
 * inside a fault handler or at the very end. When a load, the store or the jump throws
 * ProcessorException, the handler commits what earlier steps produced, moves eip to where the
 * failing step starts and passes the exception to the cpu. The other methods return constants that
 * must agree with execute: 45 as the byte span, 11 as the count execute returns, and two 66-entry
 * tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields, so every bit of state an execute call needs comes from the Processor
 * argument or from locals. Nothing carries over from one call to the next.
 */
public class FAST_PM_795058755 extends ProtectedModeTemplateBlock {
    /**
     * Runs the steps in guest order, and each step can read only locals that earlier steps set.
     * Because of this, reordering two statements can make a fault handler commit values that the
     * guest never reached. Every return statement, on the normal path and in each of the six
     * handlers, returns returnValue.
     */
    public int execute(Processor cpu) {
        // Set once and never reassigned, so execute yields 11 on success and on every fault path
        // alike. The same value is returned by getX86Count, and the two must change together.
        int returnValue = 11;
        Segment ds;
        // The DS segment is read from cpu.ds once and kept in ds. The later DS loads pass this
        // same reference to the segment helper instead of reading cpu.ds again.
        Segment segment = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        // The base passed here is 0 and the immediate is 2040128, so the address uses no register
        // and is the same on every call.
        int addr0_nef_ADDR_ID_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                2040128);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        try {
            // This is the first step that can fail. If it throws, no local result has reached the
            // cpu, and the handler below needs to restore nothing.
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment,
                    addr0_nef_ADDR_ID_addr0_immediate);
        } catch (ProcessorException e) {
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2040128);
            // The fault is in the very first step, so eip keeps the block's start value, and no
            // register or flag is written before the exception is handed over.
            cpu.eip += 0;
            cpu.handleProtectedModeException(e);
            return returnValue;
        }
        // dword1 is the value that goes to eax. It is also fed again into every flag recomputation
        // in the later handlers, because those handlers rebuild the addition from its original
        // operands.
        int dword1 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr0;
        Segment segment1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        int eax_nef_STORE0_EAX_reg0;
        // The nesting evaluates from the inside out. The ADDR_8EDX helper is applied to the
        // untouched cpu.edx with a zero base, the EDX store helper takes that result, and the ADD
        // helper combines it with dword1. The sum is captured in eax_nef_STORE0_EAX_reg0 as a side
        // assignment, and the immediate 4 is then applied to it to form the address. Later steps
        // and handlers read that local, so it must keep holding the sum and not dword1.
        int addr0_nef_ADDR_IB_addr0_immediate = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                eax_nef_STORE0_EAX_reg0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dword1)),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                0), cpu.edx))))))), 4);
        int reg0_hef_LOAD0_MEM_WORD_seg0_addr0;
        try {
            // A fault here happens after the addition has completed. The handler therefore has to
            // commit the new eax, the new edx and the addition's flags.
            reg0_hef_LOAD0_MEM_WORD_seg0_addr0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment1,
                    addr0_nef_ADDR_IB_addr0_immediate);
        } catch (ProcessorException e) {
            int edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), cpu.edx)));
            // The six flags of the completed addition are recomputed here instead of being saved
            // earlier, each from the same operand chain: dword1 and the value derived from
            // cpu.edx. The success path never commits these addition flags, because the final test
            // replaces them, so only the handlers use them.
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), cpu.edx)))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dword1))));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dword1)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), cpu.edx))))));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dword1)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), cpu.edx))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), cpu.edx)))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dword1))));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dword1)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), cpu.edx))))));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dword1)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), cpu.edx))))));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dword1)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), cpu.edx))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), cpu.edx)))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dword1))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    eax_nef_STORE0_EAX_reg0), 4);
            // Flags and registers are written to the cpu only now, after every recomputation above
            // has read the still-original cpu.edx. The exception is handed over only after these
            // writes, so the cpu sees the state that holds at the faulting step.
            cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            // This has to stay after the flag computations. Assigning cpu.edx earlier would feed
            // the new value into the cpu.edx reads inside those expressions, and the flags would
            // then come from different operands.
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // The two finished steps end at byte 14, the same offset that starts the third group
            // in getPositions. eip therefore points at the word load that failed.
            cpu.eip += 14;
            cpu.handleProtectedModeException(e);
            return returnValue;
        }
        // word1 keeps the raw 16-bit result. It is widened only when it is turned into the edx
        // value, through the SIGN_EXTEND_16_32 helper.
        int word1 = reg0_hef_LOAD0_MEM_WORD_seg0_addr0;
        Segment segment2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // This uses the same sum as the previous load, with the immediate 6 in place of 4. For
        // example, if the sum is 0x1000, the two word loads read 0x1004 and 0x1006.
        int addr0_nef_ADDR_IB_addr0_immediate1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                eax_nef_STORE0_EAX_reg0), 6);
        int reg0_hef_LOAD0_MEM_WORD_seg0_addr01;
        try {
            // A fault here means word1 was already loaded. Its widened value therefore becomes the
            // committed edx, while eax still holds the sum.
            reg0_hef_LOAD0_MEM_WORD_seg0_addr01 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_WORD_seg0_addr0(segment2,
                    addr0_nef_ADDR_IB_addr0_immediate1);
        } catch (ProcessorException e) {
            int edx_nef_STORE0_EDX_reg0;
            // edxValue holds word1 widened by the SIGN_EXTEND_16_32 helper. This replaces the
            // scaled edx of the earlier handler, because the load into edx finished before this
            // fault.
            int edxValue = edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word1));
            // The committed flags still come from the addition, rebuilt from dword1 and the
            // original cpu.edx, because no step after the addition feeds a flag helper on this
            // path.
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), cpu.edx)))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dword1))));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dword1)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), cpu.edx))))));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dword1)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), cpu.edx))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), cpu.edx)))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dword1))));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dword1)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), cpu.edx))))));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dword1)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), cpu.edx))))));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dword1)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), cpu.edx))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), cpu.edx)))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dword1))));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_EAX_addr0_eax(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    eax_nef_STORE0_EAX_reg0), 6);
            cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            // Written after the flag expressions for the same reason as in the first handler: they
            // read cpu.edx and must still see the original register.
            cpu.edx = edxValue;
            cpu.eax = eax_nef_STORE0_EAX_reg0;
            // Offset 18 ends the first word load, so the reported eip is where the second word
            // load begins.
            cpu.eip += 18;
            cpu.handleProtectedModeException(e);
            return returnValue;
        }
        int word2 = reg0_hef_LOAD0_MEM_WORD_seg0_addr01;
        // This is the third DS access through the same ds reference. The address does not depend
        // on any register.
        Segment segment3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The offset 2040108 is 20 below the one read first. Both are immediates, so the two dword
        // reads come from fixed DS offsets.
        int addr0_nef_ADDR_ID_addr0_immediate1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2040108);
        int reg0_hef_LOAD0_MEM_DWORD_seg0_addr01;
        try {
            // A fault here comes after both word loads. eax has become widened word2, edx is
            // widened word1, and the flags are still those of the addition.
            reg0_hef_LOAD0_MEM_DWORD_seg0_addr01 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(segment3,
                    addr0_nef_ADDR_ID_addr0_immediate1);
        } catch (ProcessorException e) {
            // Both words are widened here from the locals word1 and word2. At this point eax no
            // longer holds the sum that the word addresses were built from.
            int eax_nef_STORE0_EAX_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word2));
            int edx_nef_STORE0_EDX_reg0;
            int edxValue = edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word1));
            boolean cflag_nef_ADD_O32_FLAGS_reg1_reg2 = ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), cpu.edx)))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dword1))));
            boolean pflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dword1)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), cpu.edx))))));
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dword1)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), cpu.edx))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), cpu.edx)))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dword1))));
            boolean zflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dword1)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), cpu.edx))))));
            boolean sflag_nef_ADD_O32_FLAGS_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dword1)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), cpu.edx))))));
            boolean oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dword1)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), cpu.edx))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), cpu.edx)))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dword1))));
            // After this point every DS read is done. The remaining fault sources are the stack
            // store and the jump.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2040108);
            cpu.setOverflowFlag(oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setSignFlag(sflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setZeroFlag(zflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_ADD_O32_FLAGS_reg0);
            cpu.setCarryFlag(cflag_nef_ADD_O32_FLAGS_reg1_reg2);
            cpu.edx = edxValue;
            cpu.eax = eax_nef_STORE0_EAX_reg01;
            // Offset 22 ends the second word load, so eip points at the load from offset 2040108.
            cpu.eip += 22;
            cpu.handleProtectedModeException(e);
            return returnValue;
        }
        int dword2 = reg0_hef_LOAD0_MEM_DWORD_seg0_addr01;
        // This segment is read fresh from cpu.ss. It is not cached like ds, because it is used
        // only once.
        Segment segment4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        // The address is cpu.esp plus 20, using the current stack pointer. The block never assigns
        // cpu.esp, so the stack pointer at entry is the one used.
        int addr0_nef_ADDR_IB_addr0_immediate2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                cpu.esp), 20);
        int edx_nef_STORE0_EDX_reg0;
        // This is the widened word1, computed before the try so that both the store and the fault
        // handler use one value. The same value is committed as edx on every later path.
        int reg0_nef_LOAD0_EDX_edx = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word1)));
        try {
            // This is the only memory write in the block. A fault here means that the shift into
            // eax and the dword load into edi have both completed.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(segment4,
                    addr0_nef_ADDR_IB_addr0_immediate2, reg0_nef_LOAD0_EDX_edx);
        } catch (ProcessorException e) {
            int eax_nef_STORE0_EAX_reg01;
            // Widened word2 is shifted by the immediate 5 through the SHL helper. For example,
            // word2 = 3 gives 3 << 5 = 96, and word2 = 0xFFFF widens to -1 and gives 0xFFFFFFE0.
            int eaxValue = eax_nef_STORE0_EAX_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word2))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(5)));
            // The dword from offset 2040108 becomes edi as it is. The addition into edi has not
            // happened yet at this fault.
            int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(dword2);
            // Each SHL flag helper here receives, besides the shifted value and the count 5, the
            // matching flag of the earlier addition as its first argument. Its result is computed
            // from the prior flag together with the shift.
            boolean cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_ADD_O32_FLAGS_reg1_reg2(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), cpu.edx)))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dword1)))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word2)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(5)));
            boolean pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dword1)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), cpu.edx)))))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word2))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(5)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(5)));
            // The auxiliary-carry flag comes from the first addition alone. This path gives no SHL
            // helper for it, so the carried-over value is committed.
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dword1)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), cpu.edx))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), cpu.edx)))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dword1))));
            boolean zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dword1)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), cpu.edx)))))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word2))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(5)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(5)));
            boolean sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1 = ProtectedModeUCodeStaticMethods.sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_ADD_O32_FLAGS_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dword1)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), cpu.edx)))))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word2))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(5)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(5)));
            boolean oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1 = ProtectedModeUCodeStaticMethods.oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dword1)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), cpu.edx))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ADDR_addr0(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_8EDX_addr0_edx(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    0), cpu.edx)))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(dword1)))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHL_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word2)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHL_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(5)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    cpu.esp), 20);
            cpu.setOverflowFlag(oflag_nef_SHL_O32_FLAGS_oflag_reg2_reg1);
            cpu.setSignFlag(sflag_nef_SHL_O32_FLAGS_sflag_reg0_reg1);
            cpu.setZeroFlag(zflag_nef_SHL_O32_FLAGS_zflag_reg0_reg1);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_SHL_O32_FLAGS_pflag_reg0_reg1);
            cpu.setCarryFlag(cflag_nef_SHL_O32_FLAGS_cflag_reg2_reg1);
            cpu.edi = edi_nef_STORE0_EDI_reg0;
            // edx is the widened word1, the same value that the failed store tried to write.
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.eax = eaxValue;
            // Offset 31 is where the store starts. The shift and the dword load are counted as
            // done, and the store is reported as the faulting step.
            cpu.eip += 31;
            cpu.handleProtectedModeException(e);
            return returnValue;
        }
        int eax_nef_STORE0_EAX_reg01;
        // The normal path recomputes the same shifted value that the store handler used, and keeps
        // it in shiftedEax for the final commit. It is computed only once the store has succeeded.
        int shiftedEax = eax_nef_STORE0_EAX_reg01 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHL_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SIGN_EXTEND_16_32_reg0(word2))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(5)));
        int reg0_nef_LOAD0_EDI_edi;
        int reg1_nef_LOAD1_EAX_eax;
        int reg0_nef_ADD_reg0_reg1;
        // edi becomes dword2 plus the shifted eax. The three operands are kept in named locals
        // because the auxiliary-carry flag computed later needs the sum and both inputs. For
        // example, dword2 = 0x100 and eax = 96 give 0x160.
        int edi_nef_STORE0_EDI_reg0 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_nef_ADD_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_ADD_reg0_reg1(reg0_nef_LOAD0_EDI_edi = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDI_edi(ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(dword2)),
                reg1_nef_LOAD1_EAX_eax = ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(eax_nef_STORE0_EAX_reg01)));
        // The code segment is captured only for the jump helper, which takes it as an argument.
        Segment cs = cpu.cs;
        // This is eip plus the full block length of 45, the same number getX86Length returns. The
        // jump helper receives this advanced value rather than the block's start.
        int eip_nef_EIP_UPDATE_eip_x86length = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                45);
        // This immediate is passed to the jump helper as its operand, together with the advanced
        // eip and the zero flag.
        int reg0_nef_LOAD0_ID_immediate = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ID_immediate(373);
        int reg0_nef_AND_reg0_reg1;
        boolean zflag_nef_BITWISE_FLAGS_O32_reg0;
        // This ANDs edx with itself, and a value ANDed with itself is unchanged. The zero flag is
        // therefore set only when edx is 0, which happens only when word1 was 0, since widening
        // keeps zero. The AND result is kept only for the parity and sign flags and never written
        // to a register.
        boolean zeroFlag = zflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1 = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(edx_nef_STORE0_EDX_reg0),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EDX_edx(edx_nef_STORE0_EDX_reg0)));
        int eip_nef_JZ_O32_cs_eip_reg0_zflag;
        try {
            // The helper chooses the next eip from the advanced eip, the immediate and zeroFlag.
            // It may throw ProcessorException, and that is handled like the memory faults.
            eip_nef_JZ_O32_cs_eip_reg0_zflag = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O32_cs_eip_reg0_zflag(cs,
                    eip_nef_EIP_UPDATE_eip_x86length, reg0_nef_LOAD0_ID_immediate, zeroFlag);
        } catch (ProcessorException e) {
            // Every arithmetic step has completed here, so this handler commits the final edi sum,
            // edx and the shifted eax. Only eip differs from the success path.
            int edi_nef_STORE0_EDI_reg01 = ProtectedModeUCodeStaticMethods.edi_nef_STORE0_EDI_reg0(reg0_nef_ADD_reg0_reg1);
            // The carry and overflow helpers take no arguments, so their values cannot depend on
            // any operand in this block.
            boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1);
            // The auxiliary-carry flag is the one flag taken from the edi addition and not from
            // the test. It uses the sum, eax and the original edi.
            boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1,
                    reg1_nef_LOAD1_EAX_eax, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EDI_edi));
            boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1);
            boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
            cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
            cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
            cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
            cpu.edi = edi_nef_STORE0_EDI_reg01;
            cpu.edx = edx_nef_STORE0_EDX_reg0;
            cpu.eax = eax_nef_STORE0_EAX_reg01;
            // Offset 39 is where the jump starts, so the exception is reported as coming from it.
            cpu.eip += 39;
            cpu.handleProtectedModeException(e);
            return returnValue;
        }
        // The flags rebuilt here are the same as in the jump handler, computed from the same
        // locals. The two paths differ only in how eip is set.
        boolean cflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        boolean pflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1);
        boolean aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2 = ProtectedModeUCodeStaticMethods.aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2(reg0_nef_ADD_reg0_reg1,
                reg1_nef_LOAD1_EAX_eax, ProtectedModeUCodeStaticMethods.reg2_nef_ADD_reg0(reg0_nef_LOAD0_EDI_edi));
        boolean sflag_nef_BITWISE_FLAGS_O32_reg0 = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(reg0_nef_AND_reg0_reg1);
        boolean oflag_nef_BITWISE_FLAGS_O32 = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        // Flags are committed first, and eip and the registers follow. None of these writes reads
        // cpu state, so their relative order does not change the result.
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag_nef_BITWISE_FLAGS_O32);
        cpu.setSignFlag(sflag_nef_BITWISE_FLAGS_O32_reg0);
        cpu.setZeroFlag(zflag_nef_BITWISE_FLAGS_O32_reg0);
        cpu.setAuxiliaryCarryFlag(aflag_nef_ADD_O32_FLAGS_reg0_reg1_reg2);
        cpu.setParityFlag(pflag_nef_BITWISE_FLAGS_O32_reg0);
        cpu.setCarryFlag(cflag_nef_BITWISE_FLAGS_O32);
        // eip is replaced by the jump helper's result, not incremented. That result is the only
        // place the next eip comes from on the success path.
        cpu.eip = eip_nef_JZ_O32_cs_eip_reg0_zflag;
        cpu.edi = edi_nef_STORE0_EDI_reg0;
        cpu.edx = edx_nef_STORE0_EDX_reg0;
        cpu.eax = shiftedEax;
        return returnValue;
    }

    /**
     * Must equal the 45 used to advance eip before the jump, and the last offset in getPositions.
     */
    public int getX86Length() {
        int length = 45;
        return length;
    }

    /**
     * Must equal returnValue in execute, which returns 11 on every path. This is also the number
     * of distinct offsets in getPositions.
     */
    public int getX86Count() {
        int count = 11;
        return count;
    }

    /**
     * A new array is built on every call, so a caller can change it without affecting later calls.
     * Its length of 66 matches getPositions.
     */
    public int[] getMicrocodes() {
        int[] microcodes = new int[66];
        microcodes[0] = 14;
        microcodes[1] = 229;
        microcodes[2] = 8512;
        microcodes[3] = 169;
        microcodes[4] = 155;
        microcodes[5] = 0;
        microcodes[6] = 14;
        microcodes[7] = 229;
        microcodes[8] = 0;
        microcodes[9] = 337;
        microcodes[10] = 79;
        microcodes[11] = 209;
        microcodes[12] = 0;
        microcodes[13] = 152;
        microcodes[14] = 217;
        microcodes[15] = 20;
        microcodes[16] = 155;
        microcodes[17] = 202;
        microcodes[18] = 14;
        microcodes[19] = 307;
        microcodes[20] = 3;
        microcodes[21] = 4;
        microcodes[22] = 9;
        microcodes[23] = 530;
        microcodes[24] = 209;
        microcodes[25] = 0;
        microcodes[26] = 14;
        microcodes[27] = 307;
        microcodes[28] = 3;
        microcodes[29] = 6;
        microcodes[30] = 9;
        microcodes[31] = 530;
        microcodes[32] = 155;
        microcodes[33] = 0;
        microcodes[34] = 14;
        microcodes[35] = 229;
        microcodes[36] = 8492;
        microcodes[37] = 169;
        microcodes[38] = 206;
        microcodes[39] = 0;
        microcodes[40] = 152;
        microcodes[41] = 26;
        microcodes[42] = 5;
        microcodes[43] = 80;
        microcodes[44] = 155;
        microcodes[45] = 216;
        microcodes[46] = 220;
        microcodes[47] = 5;
        microcodes[48] = 311;
        microcodes[49] = 3;
        microcodes[50] = 20;
        microcodes[51] = 161;
        microcodes[52] = 0;
        microcodes[53] = 208;
        microcodes[54] = 192;
        microcodes[55] = 20;
        microcodes[56] = 206;
        microcodes[57] = 202;
        microcodes[58] = 220;
        microcodes[59] = 217;
        microcodes[60] = 57;
        microcodes[61] = 191;
        microcodes[62] = 2;
        microcodes[63] = 255;
        microcodes[64] = 373;
        microcodes[65] = 417;
        return microcodes;
    }

    /**
     * A new 66-entry array is built on every call, and its values never decrease from 5 to 45. The
     * fault handlers in execute advance eip to 14, 18, 22, 31 and 39, and each of these is one of
     * the listed offsets.
     */
    public int[] getPositions() {
        int[] positions = new int[66];
        // The first six entries share offset 5, which ends the group before any handler offset. A
        // fault in the first step leaves eip where it is.
        positions[0] = 5;
        positions[1] = 5;
        positions[2] = 5;
        positions[3] = 5;
        positions[4] = 5;
        positions[5] = 5;
        // Offset 12 is the end of the second group. No handler reports it, because no fault can
        // occur between the first load and the addition.
        positions[6] = 12;
        positions[7] = 12;
        positions[8] = 12;
        positions[9] = 12;
        positions[10] = 12;
        positions[11] = 12;
        positions[12] = 12;
        // Offset 14 is the eip advance used when the first word load faults.
        positions[13] = 14;
        positions[14] = 14;
        positions[15] = 14;
        positions[16] = 14;
        positions[17] = 14;
        // Offset 18 is the eip advance used when the second word load faults.
        positions[18] = 18;
        positions[19] = 18;
        positions[20] = 18;
        positions[21] = 18;
        positions[22] = 18;
        positions[23] = 18;
        positions[24] = 18;
        positions[25] = 18;
        // Offset 22 is the eip advance used when the load from offset 2040108 faults.
        positions[26] = 22;
        positions[27] = 22;
        positions[28] = 22;
        positions[29] = 22;
        positions[30] = 22;
        positions[31] = 22;
        positions[32] = 22;
        positions[33] = 22;
        // Offset 28 is not used by any handler, because the shift that follows cannot throw.
        positions[34] = 28;
        positions[35] = 28;
        positions[36] = 28;
        positions[37] = 28;
        positions[38] = 28;
        positions[39] = 28;
        // Offset 31 is the eip advance used when the stack store faults.
        positions[40] = 31;
        positions[41] = 31;
        positions[42] = 31;
        positions[43] = 31;
        positions[44] = 31;
        positions[45] = 31;
        // Offset 35 ends the store. The addition into edi that follows has no fault path.
        positions[46] = 35;
        positions[47] = 35;
        positions[48] = 35;
        positions[49] = 35;
        positions[50] = 35;
        positions[51] = 35;
        positions[52] = 35;
        positions[53] = 37;
        positions[54] = 37;
        positions[55] = 37;
        positions[56] = 37;
        positions[57] = 37;
        // Offset 39 is the eip advance used when the jump helper throws.
        positions[58] = 39;
        positions[59] = 39;
        positions[60] = 39;
        positions[61] = 39;
        // The last group ends at 45. This equals getX86Length and the advance passed to the jump
        // helper.
        positions[62] = 45;
        positions[63] = 45;
        positions[64] = 45;
        positions[65] = 45;
        return positions;
    }
}
