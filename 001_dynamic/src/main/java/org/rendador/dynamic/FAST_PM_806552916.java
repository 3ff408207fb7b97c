/*
 * Executes one fixed block of x86 code against a Processor in protected mode. getX86Count gives
 * the block 26 instructions and getX86Length gives it 88 bytes. execute copies ss, esp, eax, ds,
 * ecx and cs into locals and threads every intermediate value through calls to
 * ProtectedModeUCodeStaticMethods. It writes eax, ecx, edx, eip and the flags back only at the
 * end. It makes four stack stores at offsets from the captured esp and four data-segment loads
 * from fixed offsets, each in its own try block. If one throws ProcessorException, its catch
 * rebuilds the register and flag values reached so far, advances eip by a boundary also found in
 * getPositions, hands the exception to the Processor and returns. getMicrocodes and getPositions
 * describe the same block as two parallel 127-entry tables.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields of its own. execute touches only the Processor passed in and memory reached
 * through its segments. The other methods return constants, or arrays and strings built fresh on
 * each call, so nothing carries over from one call to the next.
 */
public class FAST_PM_806552916 extends ProtectedModeTemplateBlock
{
    /**
     * Returns 26 on every path, the same number getX86Count reports, whether the block runs to its
     * end or stops at a fault. Processor registers are read near the top but written only in a
     * catch or in the commit at the bottom. A new step must therefore keep its result in a local
     * and also appear in every handler that follows it.
     */
    public int execute(Processor cpu)
    {
        // The flags start unassigned and get values only inside a handler or after the jump.
        // Java's definite-assignment check guarantees that each path sets every flag before
        // passing it to a Processor setter.
        boolean cFlag;
        boolean pFlag;
        boolean zFlag;
        boolean sFlag;
        boolean oFlag;
        // aFlag gets a value only after the DEC step near the end. So only the jump's handler and
        // the final commit call setAuxiliaryCarryFlag, and every earlier handler leaves that flag
        // as the Processor already had it.
        boolean aFlag;

        Segment ss;
        // cpu.ss is read once, here, inside the argument list, and the same reference serves seg1,
        // seg2 and seg4 later. A change to cpu.ss made while the block runs would not be seen by
        // the later stores.
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss = cpu.ss);
        int esp;
        // esp is captured once, and every stack address is that value plus an offset: 4 here, then
        // 40, 36 and 8. esp is never written back, so none of the four stores moves the
        // Processor's stack pointer. This first address starts from 0, whereas later ones start
        // from addr0_nef_MEM_RESET().
        int stackAddr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0,
                esp = cpu.esp), 4);
        int eax0;
        // eax0 is the result of reg0_nef_AND_reg0_reg1 on cpu.eax and 255, and its AL becomes
        // storeValue0. The assignment sits inside the argument, so eax0 is set before the outer
        // call reads it. For example, eax 0x12345678 with 255 gives 0x78, both for eax0 and for
        // the stored value.
        int storeValue0 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax0 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255))));
        // Each memory access has its own try block, so the catch knows exactly which earlier steps
        // finished and which locals already hold final values.
        try
        {
            // The first stack store happens before any Processor register is written. If it
            // succeeds, nothing has been committed yet.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg0, stackAddr0, storeValue0);
        }
        catch (ProcessorException e)
        {
            // The first handler gives edx a copy of eax0, the same derivation the main path later
            // uses for edx0. Stores made before a fault are not undone by any handler.
            int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax0));
            // Carry and overflow come from operand-free BITWISE_FLAGS_O32 helpers. Parity, zero
            // and sign re-run the AND of cpu.eax with 255 instead of using eax0. cpu.eax is still
            // unwritten at this point, so both sources give the same value.
            cFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            pFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255)));
            zFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255)));
            sFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(cpu.eax),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(255)));
            oFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            // The address of the failed store is recomputed and its result thrown away. Every
            // memory-access handler repeats the address call of its own access in the same way.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(0,
                    esp), 4);
            // In every handler the flags are set first, then the general registers, then eip. eip
            // has to be in place before handleProtectedModeException is called, so that the
            // Processor sees the adjusted position.
            cpu.setOverflowFlag(oFlag);
            cpu.setSignFlag(sFlag);
            cpu.setZeroFlag(zFlag);
            cpu.setParityFlag(pFlag);
            cpu.setCarryFlag(cFlag);
            cpu.edx = faultEdx;
            cpu.eax = eax0;
            // 7 is one of the boundaries listed by getPositions, held by positions[6] and
            // positions[7]. The fault is therefore reported at that offset from the eip the block
            // was entered with.
            cpu.eip = cpu.eip + 7;
            // The exception goes to the Processor and is not rethrown. execute still returns 26
            // afterwards, just as on the success path.
            cpu.handleProtectedModeException(e);
            return 26;
        }
        Segment seg1 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // Offset 40 from the same captured esp. This time the address is seeded with
        // addr0_nef_MEM_RESET() rather than with the literal 0 used for the first store.
        int stackAddr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esp), 40);
        int edx0;
        int edx1;
        // edx0 is eax0 copied into edx. Its DL is replaced by DL XOR AL of eax0, the result is
        // ANDed with 65535 and passed through the SAR helper with 8, giving edx1, whose DL is
        // stored. Example: eax0 0x78 gives edx0 0x78; 0x78 XOR 0x78 = 0, AND 65535 = 0, shifted =
        // 0, so edx1 and storeValue1 are both 0.
        int storeValue1 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx1 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx0 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(eax0)),
                ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx0),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax0)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8))));
        try
        {
            // The second store, to ss at esp+40. It runs only if the first store returned
            // normally.
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg1, stackAddr1, storeValue1);
        }
        catch (ProcessorException e)
        {
            // The second handler's eax uses the expression the main path later uses for eax1. AX
            // of eax0 is XORed with itself and written back into eax0, then shifted through the
            // SHR helper with 16. With eax0 0x78, AX becomes 0 and the result is 0.
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
            // Carry is built as a chain. The BITWISE_FLAGS_O16 value feeds the SAR_O32 flag helper
            // with the rebuilt edx operands, and that result feeds the SHR_O32 flag helper with
            // the rebuilt eax operands. The operands are recomputed inline from eax0 and edx0
            // rather than taken from edx1.
            cFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax0))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
            // Parity follows the same three-stage chain as carry. Each stage takes the previous
            // flag plus the operand of its own step: first the XOR result, then the SAR result,
            // then the SHR result. The zero and sign assignments below repeat this structure with
            // their own helpers.
            pFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax0))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
            zFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax0))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
            sFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax0))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
            // Overflow's SAR stage takes only the shift count, 8, and no edx operand. Its SHR
            // stage takes the rebuilt eax and the count 16, the same as carry's final stage.
            oFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16(),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax0))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
            // The address of the failed second store is recomputed and discarded, following the
            // same pattern as the first handler.
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esp), 40);
            cpu.setOverflowFlag(oFlag);
            cpu.setSignFlag(sFlag);
            cpu.setZeroFlag(zFlag);
            cpu.setParityFlag(pFlag);
            cpu.setCarryFlag(cFlag);
            // edx takes edx1, which was fully computed before this store was attempted. eax takes
            // the rebuilt shifted value.
            cpu.edx = edx1;
            cpu.eax = faultEax;
            // 28 appears in getPositions at indices 37 to 42, so this fault is reported at that
            // boundary.
            cpu.eip = cpu.eip + 28;
            cpu.handleProtectedModeException(e);
            return 26;
        }
        Segment seg2 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // Third stack store, at esp+36. The address is again seeded with addr0_nef_MEM_RESET() and
        // uses the cached ss.
        int stackAddr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esp), 36);
        int eax1;
        // eax1 is computed here on the main path with the same XOR-then-SHR-by-16 expression the
        // second handler used. Its AL becomes storeValue2, and eax1 feeds every later eax step.
        int storeValue2 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax1 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax0,
                ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax0),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax0)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16))));
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg2, stackAddr2, storeValue2);
        }
        catch (ProcessorException e)
        {
            // This handler's flag expressions match the second handler's exactly, because no
            // flag-changing step lies between the two stores. Only eip, the repeated address and
            // the eax source (now eax1, the same value) differ.
            cFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SHR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O16(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax0))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
            pFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SHR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O16_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax0))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
            zFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SHR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O16_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax0))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
            sFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SHR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O16_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax0))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_EDX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EDX_edx(ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SHR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax0)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
            oFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SHR_O32_FLAGS_oflag_reg2_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O16(),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8))),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SHR_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AX_eax_reg0(eax0,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AX_eax(eax0),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AX_eax(eax0))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SHR_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(16)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esp), 36);
            cpu.setOverflowFlag(oFlag);
            cpu.setSignFlag(sFlag);
            cpu.setZeroFlag(zFlag);
            cpu.setParityFlag(pFlag);
            cpu.setCarryFlag(cFlag);
            // edx1 and eax1 are both final here, so they are committed directly instead of being
            // rebuilt.
            cpu.edx = edx1;
            cpu.eax = eax1;
            // 32 matches positions[43] to positions[49].
            cpu.eip = cpu.eip + 32;
            cpu.handleProtectedModeException(e);
            return 26;
        }
        Segment ds;
        // cpu.ds is read once, after all three earlier stores, and the reference serves all four
        // data loads (seg3, seg5, seg6, seg7).
        Segment seg3 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds = cpu.ds);
        // A fixed offset in ds, with no register contribution. codes[76] in getMicrocodes holds
        // the same value, 0x1cda48, so the table and this literal have to change together.
        int dataAddr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                1890888);
        int memByte0;
        try
        {
            // memByte0 becomes DL of edx2 on the main path and in every later handler, which makes
            // it an operand of the first multiply.
            memByte0 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg3, dataAddr0);
        }
        catch (ProcessorException e)
        {
            // The first load's handler gives eax the expression that defines eax2 below. eax1 has
            // its AL XORed with itself and written back, then it is ANDed with 65535 and passed
            // through the SAR helper with 8. Example: eax1 0x00001200 keeps AL 0, AND 65535 gives
            // 0x1200, and the shift gives 0x12.
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax1,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax1),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax1)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)));
            // From here the flag chains switch to 32-bit helpers. BITWISE_FLAGS_O32 feeds the
            // SAR_O32 carry helper, whose operands are the rebuilt eax before the shift and the
            // count 8.
            cFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax1,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax1),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax1)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)));
            // Parity, zero and sign each take two stages. First the BITWISE_FLAGS_O32 helper is
            // applied to the AND result, then the SAR_O32 helper is applied to the shifted value
            // and the count, so the shift stage gets the last word.
            pFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax1,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax1),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax1)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax1,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax1),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax1)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)));
            zFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax1,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax1),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax1)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax1,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax1),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax1)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)));
            sFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax1,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax1),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax1)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax1,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax1),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax1)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)));
            // Overflow here needs only the shift count, just as in the earlier SAR stages, and
            // takes no register operand.
            oFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32(),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    1890888);
            cpu.setOverflowFlag(oFlag);
            cpu.setSignFlag(sFlag);
            cpu.setZeroFlag(zFlag);
            cpu.setParityFlag(pFlag);
            cpu.setCarryFlag(cFlag);
            // edx stays edx1 because nothing after the last store has changed it yet.
            cpu.edx = edx1;
            cpu.eax = faultEax;
            // 46 appears at positions[68] to positions[73].
            cpu.eip = cpu.eip + 46;
            cpu.handleProtectedModeException(e);
            return 26;
        }
        Segment seg4 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(ss);
        // Fourth and last stack store, at esp+8, from the same captured esp and cached ss.
        int stackAddr3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                esp), 8);
        int eax2;
        // eax2 is assigned here on the main path with the same expression the previous handler
        // rebuilt, and its AL is stored. eax2 then serves as the base for the first multiply.
        int storeValue3 = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax2 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax1,
                ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax1),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax1)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)))),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8))));
        try
        {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_BYTE_seg0_addr0_reg0(seg4, stackAddr3, storeValue3);
        }
        catch (ProcessorException e)
        {
            // The first load has completed, so this handler can put memByte0 into DL of edx1. That
            // gives the same value the main path later calls edx2.
            int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx1,
                    memByte0);
            cFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax1,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax1),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax1)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)));
            pFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax1,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax1),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax1)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax1,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax1),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax1)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)));
            zFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax1,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax1),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax1)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax1,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax1),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax1)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)));
            sFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax1,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax1),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax1)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax1,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax1),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax1)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)));
            oFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32(),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_IB_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    esp), 8);
            cpu.setOverflowFlag(oFlag);
            cpu.setSignFlag(sFlag);
            cpu.setZeroFlag(zFlag);
            cpu.setParityFlag(pFlag);
            cpu.setCarryFlag(cFlag);
            cpu.edx = faultEdx;
            cpu.eax = eax2;
            // 52 appears at positions[74] to positions[79].
            cpu.eip = cpu.eip + 52;
            cpu.handleProtectedModeException(e);
            return 26;
        }
        Segment seg5 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The second fixed offset. codes[89] and codes[105] both hold 0x28e0c3, which equals this
        // literal and the one used by the next load.
        int dataAddr1 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2678979);
        int memByte1;
        try
        {
            // memByte1 becomes AL of eax2, which is the eax operand of the first multiply.
            memByte1 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg5, dataAddr1);
        }
        catch (ProcessorException e)
        {
            // The flags and registers here are the same as in the previous handler. memByte1 does
            // not appear because its load is the one that failed. Only eip and the repeated
            // address differ.
            int faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx1,
                    memByte0);
            cFlag = ProtectedModeUCodeStaticMethods.cflag_nef_SAR_O32_FLAGS_cflag_reg2_reg1(ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32(),
                    ProtectedModeUCodeStaticMethods.reg2_nef_SAR_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax1,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax1),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax1)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535))))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)));
            pFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax1,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax1),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax1)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax1,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax1),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax1)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)));
            zFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax1,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax1),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax1)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax1,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax1),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax1)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)));
            sFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax1,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax1),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax1)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax1,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax1),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax1)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)));
            oFlag = ProtectedModeUCodeStaticMethods.oflag_nef_SAR_O32_FLAGS_oflag_reg1(ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32(),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)));
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2678979);
            cpu.setOverflowFlag(oFlag);
            cpu.setSignFlag(sFlag);
            cpu.setZeroFlag(zFlag);
            cpu.setParityFlag(pFlag);
            cpu.setCarryFlag(cFlag);
            cpu.edx = faultEdx;
            cpu.eax = eax2;
            // 56 appears at positions[80] to positions[86].
            cpu.eip = cpu.eip + 56;
            cpu.handleProtectedModeException(e);
            return 26;
        }
        Segment seg6 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // Same offset as the previous load, read a second time. memByte2 is a separate value from
        // memByte1, and memByte2 is the one that ends up in the final AL.
        int dataAddr2 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                2678979);
        int memByte2;
        try
        {
            memByte2 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg6, dataAddr2);
        }
        catch (ProcessorException e)
        {
            // These locals mirror edx2, mulEax0, ecx, eax3 and mulEax1 on the main path. Each is
            // assigned inside the nested expression so the later arguments can reuse it.
            int faultEdx;
            int faultMulEax;
            int faultEcx;
            int faultAlEax;
            int faultMulEax2;
            // faultEax follows the main path through the second multiply. First, DL of edx
            // (memByte0) and eax2 with AL set to memByte1 go to MUL_O8. The product's AL is copied
            // into AH, and CL of cpu.ecx replaces AL. Finally, the AH of that value and the value
            // itself go to MUL_O8 again. cpu.ecx is read for the first time in this handler.
            int faultEax = faultMulEax2 = ProtectedModeUCodeStaticMethods.eax_nef_MUL_O8_reg0_eax(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(faultAlEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(faultMulEax = ProtectedModeUCodeStaticMethods.eax_nef_MUL_O8_reg0_eax(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx1,
                    memByte0)), ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax2, memByte1)),
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(faultMulEax)),
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(faultEcx = cpu.ecx))),
                    faultAlEax);
            // CL of ecx takes AL of the second product, the same as ecx1 on the main path.
            int faultEcx1 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(faultEcx,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(faultMulEax2));
            // Carry and overflow now come from the MUL_O8 flag helpers applied to AH of faultAlEax
            // and faultAlEax itself. Parity, zero and sign keep the values from the 32-bit shift
            // chain, because no helper in the multiply steps produces them.
            cFlag = ProtectedModeUCodeStaticMethods.cflag_nef_MUL_O8_reg0_eax(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(faultAlEax),
                    faultAlEax);
            pFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax1,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax1),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax1)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax1,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax1),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax1)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)));
            zFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax1,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax1),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax1)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax1,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax1),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax1)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)));
            sFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax1,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax1),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax1)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax1,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax1),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax1)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)));
            // Overflow uses the same operands as carry, so the two flags come from the same
            // multiply inputs.
            oFlag = ProtectedModeUCodeStaticMethods.oflag_nef_MUL_O8_reg0_eax(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(faultAlEax),
                    faultAlEax);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    2678979);
            cpu.setOverflowFlag(oFlag);
            cpu.setSignFlag(sFlag);
            cpu.setZeroFlag(zFlag);
            cpu.setParityFlag(pFlag);
            cpu.setCarryFlag(cFlag);
            cpu.edx = faultEdx;
            // This is the first handler that writes ecx, because this is the first point where the
            // block has changed it.
            cpu.ecx = faultEcx1;
            cpu.eax = faultEax;
            // 71 appears at positions[101] and positions[102].
            cpu.eip = cpu.eip + 71;
            cpu.handleProtectedModeException(e);
            return 26;
        }
        Segment seg7 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(ds);
        // The last fixed offset, two above the first. codes[111] holds the same value, 0x1cda4a.
        int dataAddr3 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                1890890);
        int memByte3;
        try
        {
            // memByte3 goes only into DH of edx3, and that DH decides the conditional jump.
            memByte3 = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_BYTE_seg0_addr0(seg7, dataAddr3);
        }
        catch (ProcessorException e)
        {
            int faultEdx;
            int faultMulEax;
            int faultEcx;
            int faultAlEax;
            int faultMulEax2;
            // Compared with the previous handler, eax here also has memByte2 placed in AL, as eax4
            // does below, because the load of memByte2 has already succeeded.
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(faultMulEax2 = ProtectedModeUCodeStaticMethods.eax_nef_MUL_O8_reg0_eax(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(faultAlEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(faultMulEax = ProtectedModeUCodeStaticMethods.eax_nef_MUL_O8_reg0_eax(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(faultEdx = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx1,
                    memByte0)), ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax2, memByte1)),
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(faultMulEax)),
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(faultEcx = cpu.ecx))),
                    faultAlEax), memByte2);
            int faultEcx1 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(faultEcx,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(faultMulEax2));
            cFlag = ProtectedModeUCodeStaticMethods.cflag_nef_MUL_O8_reg0_eax(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(faultAlEax),
                    faultAlEax);
            pFlag = ProtectedModeUCodeStaticMethods.pflag_nef_SAR_O32_FLAGS_pflag_reg0_reg1(ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax1,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax1),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax1)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax1,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax1),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax1)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)));
            zFlag = ProtectedModeUCodeStaticMethods.zflag_nef_SAR_O32_FLAGS_zflag_reg0_reg1(ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax1,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax1),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax1)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax1,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax1),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax1)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)));
            sFlag = ProtectedModeUCodeStaticMethods.sflag_nef_SAR_O32_FLAGS_sflag_reg0_reg1(ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax1,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax1),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax1)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535))),
                    ProtectedModeUCodeStaticMethods.reg0_nef_SAR_O32_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax1,
                    ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax1),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_AL_eax(eax1)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ID_immediate(65535)))),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)),
                    ProtectedModeUCodeStaticMethods.reg1_nef_SAR_O32_reg1(ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_IB_immediate(8)));
            oFlag = ProtectedModeUCodeStaticMethods.oflag_nef_MUL_O8_reg0_eax(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(faultAlEax),
                    faultAlEax);
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    1890890);
            cpu.setOverflowFlag(oFlag);
            cpu.setSignFlag(sFlag);
            cpu.setZeroFlag(zFlag);
            cpu.setParityFlag(pFlag);
            cpu.setCarryFlag(cFlag);
            cpu.edx = faultEdx;
            cpu.ecx = faultEcx1;
            cpu.eax = faultEax;
            // 76 appears at positions[103] to positions[108].
            cpu.eip = cpu.eip + 76;
            cpu.handleProtectedModeException(e);
            return 26;
        }
        // The main path's multiply and DEC results start here. Each one is assigned inside the big
        // expression below, so that later arguments and the commit can reuse it.
        int edx2;
        int mulEax0;
        int ecx;
        int eax3;
        int mulEax1;
        int eax4;
        int decResult;
        // Java evaluates arguments left to right. So edx2, mulEax0, ecx, eax3, mulEax1 and eax4
        // are each assigned before a later argument reads them. In particular, eax4 (AL =
        // memByte2) exists before the DEC helper reads its AL, and decResult then replaces AL to
        // give eax5. Example: if AL of eax4 is 5, DEC gives 4 and eax5 has AL 4.
        int eax5 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax4 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(mulEax1 = ProtectedModeUCodeStaticMethods.eax_nef_MUL_O8_reg0_eax(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AH_eax(eax3 = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AH_eax_reg0(mulEax0 = ProtectedModeUCodeStaticMethods.eax_nef_MUL_O8_reg0_eax(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DL_edx(edx2 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DL_edx_reg0(edx1,
                memByte0)), ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax2, memByte1)),
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(mulEax0)),
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_CL_ecx(ecx = cpu.ecx))),
                eax3), memByte2),
                decResult = ProtectedModeUCodeStaticMethods.reg0_nef_DEC_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(eax4)));
        // ecx1 keeps the upper bytes of cpu.ecx and takes its CL from AL of the second product.
        int ecx1 = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx,
                ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(mulEax1));
        // edx3 replaces DH of edx2 with memByte3, leaving memByte0 in DL.
        int edx3 = ProtectedModeUCodeStaticMethods.edx_nef_STORE0_DH_edx_reg0(edx2,
                memByte3);
        // cs is read only here, for the jump helper. The handlers before this point never use it.
        Segment cs = cpu.cs;
        // nextEip is cpu.eip advanced by 88. That number equals getX86Length and the last value in
        // getPositions, so nextEip is the position just past the block.
        int nextEip = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                88);
        // 32 is the jump displacement handed to the conditional-jump helper, loaded through the
        // same immediate helper style as the other constants.
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(32);
        int testResult;
        // testResult is DH of edx3 ANDed with itself, so it equals DH and zFlag depends only on
        // whether memByte3 is zero. testResult is kept because parity and sign are derived from it
        // after the jump.
        zFlag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O8_reg0(testResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_DH_edx(edx3),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_DH_edx(edx3)));
        int newEip;
        try
        {
            // newEip comes from cs, nextEip, the displacement and zFlag. The call sits in a try
            // because it can throw ProcessorException like the memory accesses.
            newEip = ProtectedModeUCodeStaticMethods.eip_nef_JZ_O8_cs_eip_reg0_zflag(cs, nextEip, jumpOffset, zFlag);
        }
        catch (ProcessorException e)
        {
            // If the jump throws, every data step has already finished. The handler therefore
            // commits the full results: AL holds decResult, CL comes from the second product, and
            // edx3 is complete.
            int faultEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_AL_eax_reg0(eax4,
                    decResult);
            int faultEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_CL_ecx_reg0(ecx,
                    ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_AL_eax(mulEax1));
            // Carry and overflow use the operand-free BITWISE_FLAGS_O8 helpers, parity and sign
            // use testResult, and auxiliary carry uses decResult. These match what the success
            // path computes below.
            cFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
            pFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(testResult);
            aFlag = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O8_FLAGS_reg0(decResult);
            sFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(testResult);
            oFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
            // The returned value is not used, just as with the recomputed addresses in the earlier
            // handlers.
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oFlag);
            cpu.setSignFlag(sFlag);
            cpu.setZeroFlag(zFlag);
            cpu.setAuxiliaryCarryFlag(aFlag);
            cpu.setParityFlag(pFlag);
            cpu.setCarryFlag(cFlag);
            cpu.edx = edx3;
            cpu.ecx = faultEcx;
            cpu.eax = faultEax;
            // 86 is the second-to-last distinct value in getPositions, just before the final 88.
            cpu.eip = cpu.eip + 86;
            cpu.handleProtectedModeException(e);
            return 26;
        }
        // On success the same six flags are computed only after the jump helper has returned.
        cFlag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O8();
        pFlag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O8_reg0(testResult);
        aFlag = ProtectedModeUCodeStaticMethods.aflag_nef_DEC_O8_FLAGS_reg0(decResult);
        sFlag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O8_reg0(testResult);
        oFlag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O8();
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oFlag);
        cpu.setSignFlag(sFlag);
        cpu.setZeroFlag(zFlag);
        cpu.setAuxiliaryCarryFlag(aFlag);
        cpu.setParityFlag(pFlag);
        cpu.setCarryFlag(cFlag);
        // These are the only Processor register writes on the success path. eip takes newEip from
        // the jump helper rather than an offset addition, while esp, ss, ds and cs are left as
        // they were.
        cpu.eip = newEip;
        cpu.edx = edx3;
        cpu.ecx = ecx1;
        cpu.eax = eax5;
        // The same count returned by every handler, equal to getX86Count.
        return 26;
    }

    /**
     * Must stay equal to the 88 passed to eip_nef_EIP_UPDATE_eip_x86length and to the last entry
     * of getPositions.
     */
    public int getX86Length()
    {
        return 88;
    }

    /**
     * Matches the value every path of execute returns and the number of distinct values in
     * getPositions.
     */
    public int getX86Count()
    {
        return 26;
    }

    /**
     * Allocates a new 127-entry array on each call, so a caller that changes the result does not
     * affect later calls. getPositions returns an array of the same length.
     */
    public int[] getMicrocodes()
    {
        // Several entries repeat literals from execute. codes[2] equals the 255 mask, codes[22]
        // and codes[64] equal 65535, and codes[76], [89], [105] and [111] equal the four load
        // offsets in the order execute performs the loads.
        int[] codes = new int[127];
        codes[0]= 0x98;
        codes[1]= 0xa8;
        codes[2]= 0xff;
        codes[3]= 0x39;
        codes[4]= 0x9b;
        codes[5]= 0xbf;
        codes[6]= 0x98;
        codes[7]= 0xd1;
        codes[8]= 0x22;
        codes[9]= 0x05;
        codes[10]= 0x137;
        codes[11]= 0x03;
        codes[12]= 0x04;
        codes[13]= 0x42;
        codes[14]= 0x00;
        codes[15]= 0x6e;
        codes[16]= 0x49;
        codes[17]= 0x29;
        codes[18]= 0x73;
        codes[19]= 0x27;
        codes[20]= 0xdc;
        codes[21]= 0xa8;
        codes[22]= 0xffff;
        codes[23]= 0x39;
        codes[24]= 0xd1;
        codes[25]= 0xbf;
        codes[26]= 0x06;
        codes[27]= 0x3f;
        codes[28]= 0x29;
        codes[29]= 0x0c;
        codes[30]= 0x32;
        codes[31]= 0xdc;
        codes[32]= 0x1a;
        codes[33]= 0x08;
        codes[34]= 0x168;
        codes[35]= 0xd1;
        codes[36]= 0x286;
        codes[37]= 0x98;
        codes[38]= 0x1a;
        codes[39]= 0x10;
        codes[40]= 0x60;
        codes[41]= 0x9b;
        codes[42]= 0xd2;
        codes[43]= 0x6e;
        codes[44]= 0x05;
        codes[45]= 0x137;
        codes[46]= 0x03;
        codes[47]= 0x28;
        codes[48]= 0x42;
        codes[49]= 0x00;
        codes[50]= 0x22;
        codes[51]= 0x05;
        codes[52]= 0x137;
        codes[53]= 0x03;
        codes[54]= 0x24;
        codes[55]= 0x42;
        codes[56]= 0x00;
        codes[57]= 0x22;
        codes[58]= 0x49;
        codes[59]= 0x29;
        codes[60]= 0x18;
        codes[61]= 0x27;
        codes[62]= 0x98;
        codes[63]= 0xa8;
        codes[64]= 0xffff;
        codes[65]= 0x39;
        codes[66]= 0x9b;
        codes[67]= 0xbf;
        codes[68]= 0x98;
        codes[69]= 0x1a;
        codes[70]= 0x08;
        codes[71]= 0x168;
        codes[72]= 0x9b;
        codes[73]= 0x286;
        codes[74]= 0x0e;
        codes[75]= 0xe5;
        codes[76]= 0x1cda48;
        codes[77]= 0x16;
        codes[78]= 0x73;
        codes[79]= 0x00;
        codes[80]= 0x22;
        codes[81]= 0x05;
        codes[82]= 0x137;
        codes[83]= 0x03;
        codes[84]= 0x08;
        codes[85]= 0x42;
        codes[86]= 0x00;
        codes[87]= 0x0e;
        codes[88]= 0xe5;
        codes[89]= 0x28e0c3;
        codes[90]= 0x16;
        codes[91]= 0x18;
        codes[92]= 0x00;
        codes[93]= 0x6e;
        codes[94]= 0xbb;
        codes[95]= 0x22;
        codes[96]= 0x3c;
        codes[97]= 0x89;
        codes[98]= 0x18;
        codes[99]= 0x2e;
        codes[100]= 0xbb;
        codes[101]= 0x22;
        codes[102]= 0x5e;
        codes[103]= 0x0e;
        codes[104]= 0xe5;
        codes[105]= 0x28e0c3;
        codes[106]= 0x16;
        codes[107]= 0x18;
        codes[108]= 0x00;
        codes[109]= 0x0e;
        codes[110]= 0xe5;
        codes[111]= 0x1cda4a;
        codes[112]= 0x16;
        codes[113]= 0xae;
        codes[114]= 0x00;
        codes[115]= 0x22;
        codes[116]= 0x4d;
        codes[117]= 0x18;
        codes[118]= 0x96;
        codes[119]= 0xaf;
        codes[120]= 0xb0;
        codes[121]= 0x39;
        codes[122]= 0x27;
        codes[123]= 0x02;
        codes[124]= 0x08;
        codes[125]= 0x20;
        codes[126]= 0x2d;
        return codes;
    }

    /**
     * Also allocates a new 127-entry array on each call. The entries never decrease, run from 5 to
     * 88, and take 26 distinct values. Every eip offset that a handler in execute adds (7, 28, 32,
     * 46, 52, 56, 71, 76, 86) is one of those values.
     */
    public int[] getPositions()
    {
        int[] positions = new int[127];
        // Runs of equal values group consecutive indices. For example, indices 0 to 5 share 5 and
        // indices 6 and 7 share 7.
        positions[0]= 0x05;
        positions[1]= 0x05;
        positions[2]= 0x05;
        positions[3]= 0x05;
        positions[4]= 0x05;
        positions[5]= 0x05;
        positions[6]= 0x07;
        positions[7]= 0x07;
        positions[8]= 0x0b;
        positions[9]= 0x0b;
        positions[10]= 0x0b;
        positions[11]= 0x0b;
        positions[12]= 0x0b;
        positions[13]= 0x0b;
        positions[14]= 0x0b;
        positions[15]= 0x0d;
        positions[16]= 0x0d;
        positions[17]= 0x0d;
        positions[18]= 0x0d;
        positions[19]= 0x0d;
        positions[20]= 0x13;
        positions[21]= 0x13;
        positions[22]= 0x13;
        positions[23]= 0x13;
        positions[24]= 0x13;
        positions[25]= 0x13;
        positions[26]= 0x16;
        positions[27]= 0x16;
        positions[28]= 0x16;
        positions[29]= 0x16;
        positions[30]= 0x16;
        positions[31]= 0x19;
        positions[32]= 0x19;
        positions[33]= 0x19;
        positions[34]= 0x19;
        positions[35]= 0x19;
        positions[36]= 0x19;
        positions[37]= 0x1c;
        positions[38]= 0x1c;
        positions[39]= 0x1c;
        positions[40]= 0x1c;
        positions[41]= 0x1c;
        positions[42]= 0x1c;
        positions[43]= 0x20;
        positions[44]= 0x20;
        positions[45]= 0x20;
        positions[46]= 0x20;
        positions[47]= 0x20;
        positions[48]= 0x20;
        positions[49]= 0x20;
        positions[50]= 0x24;
        positions[51]= 0x24;
        positions[52]= 0x24;
        positions[53]= 0x24;
        positions[54]= 0x24;
        positions[55]= 0x24;
        positions[56]= 0x24;
        positions[57]= 0x26;
        positions[58]= 0x26;
        positions[59]= 0x26;
        positions[60]= 0x26;
        positions[61]= 0x26;
        positions[62]= 0x2b;
        positions[63]= 0x2b;
        positions[64]= 0x2b;
        positions[65]= 0x2b;
        positions[66]= 0x2b;
        positions[67]= 0x2b;
        positions[68]= 0x2e;
        positions[69]= 0x2e;
        positions[70]= 0x2e;
        positions[71]= 0x2e;
        positions[72]= 0x2e;
        positions[73]= 0x2e;
        positions[74]= 0x34;
        positions[75]= 0x34;
        positions[76]= 0x34;
        positions[77]= 0x34;
        positions[78]= 0x34;
        positions[79]= 0x34;
        positions[80]= 0x38;
        positions[81]= 0x38;
        positions[82]= 0x38;
        positions[83]= 0x38;
        positions[84]= 0x38;
        positions[85]= 0x38;
        positions[86]= 0x38;
        positions[87]= 0x3d;
        positions[88]= 0x3d;
        positions[89]= 0x3d;
        positions[90]= 0x3d;
        positions[91]= 0x3d;
        positions[92]= 0x3d;
        positions[93]= 0x3f;
        positions[94]= 0x3f;
        positions[95]= 0x41;
        positions[96]= 0x41;
        positions[97]= 0x43;
        positions[98]= 0x43;
        positions[99]= 0x45;
        positions[100]= 0x45;
        positions[101]= 0x47;
        positions[102]= 0x47;
        positions[103]= 0x4c;
        positions[104]= 0x4c;
        positions[105]= 0x4c;
        positions[106]= 0x4c;
        positions[107]= 0x4c;
        positions[108]= 0x4c;
        positions[109]= 0x52;
        positions[110]= 0x52;
        positions[111]= 0x52;
        positions[112]= 0x52;
        positions[113]= 0x52;
        positions[114]= 0x52;
        positions[115]= 0x54;
        positions[116]= 0x54;
        positions[117]= 0x54;
        positions[118]= 0x54;
        positions[119]= 0x56;
        positions[120]= 0x56;
        positions[121]= 0x56;
        positions[122]= 0x56;
        // The final group, indices 123 to 126, holds 88, the same value returned by getX86Length.
        positions[123]= 0x58;
        positions[124]= 0x58;
        positions[125]= 0x58;
        positions[126]= 0x58;
        return positions;
    }

    /**
     * Starts with toString() and a newline, then appends one line per getMicrocodes entry, giving
     * 127 more lines after the first.
     */
    public String getDisplayString()
    {
        StringBuilder sb = new StringBuilder();
        sb.append(this.toString());
        sb.append('\n');
        // A fresh table is fetched on each call, so the text always reflects the constants above.
        int[] m = getMicrocodes();
        // Each line is the index, a colon and a space, then the value in decimal. For example,
        // codes[22], written as 0xffff, prints as 65535.
        for (int i=0; i<m.length; i++) {
            sb.append(i);
            sb.append(": ");
            sb.append(m[i]);
            sb.append('\n');
        }
        return sb.toString();
    }
}
