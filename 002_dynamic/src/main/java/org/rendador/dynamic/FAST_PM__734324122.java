/*
 * Runs a fixed block of six protected-mode x86 instructions against a Processor in one call,
 * building each step from ProtectedModeUCodeStaticMethods helpers. The steps are a dword load
 * through DS at a constant offset, self-XORs of ECX and ESI, a push through SS, and a TEST of EAX
 * followed by a conditional short jump. Computed register and flag values stay in locals and reach
 * the cpu only at the end or inside a fault handler. Each ProcessorException path therefore
 * commits its own subset, advances eip by a fixed byte count and passes the exception to
 * handleProtectedModeException. The length, count, microcode and position accessors describe the
 * same 16-byte, six-instruction block.
 */
package org.rendador.dynamic;

import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeTemplateBlock;
import org.rendador.emulator.memory.codeblock.fastcompiler.prot.ProtectedModeUCodeStaticMethods;
import org.rendador.emulator.processor.Processor;
import org.rendador.emulator.processor.ProcessorException;
import org.rendador.emulator.processor.Segment;

/**
 * Declares no fields, so each execute call works only from the Processor passed in and the
 * constants written into the code.
 */
public class FAST_PM__734324122
        extends ProtectedModeTemplateBlock {

    public FAST_PM__734324122() {
    }

    /**
     * Returns 6 on the normal path and on every fault path shown, the same number getX86Count
     * reports.
     */
    @Override
    public int execute(Processor cpu) {
        //MOV EAX, [DS:imm32]
        Segment seg0 = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_DS_ds(cpu.ds);
        int addr0 = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0,
                2036488);
        int memValue;
        try {
            // The loaded dword stays in memValue and reaches cpu.eax only through
            // eax_nef_STORE0_EAX_reg0 at a later commit point.
            memValue = ProtectedModeUCodeStaticMethods.reg0_hef_LOAD0_MEM_DWORD_seg0_addr0(seg0,
                    addr0);
        } catch (ProcessorException e) {
            //commit the instructions before the faulting load
            int ecx;
            // ECX is read once into ecx and passed as both operands of the XOR helper. The flag
            // helpers below reuse that same captured ecx rather than newEcx.
            int newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx = cpu.ecx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx)));
            int esi;
            int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi = cpu.esi),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi)));
            //Setting and storing the flags
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ID_addr0_immediate(0, 2036488);
            // All flags are written before eip is moved and the exception is handed on, so
            // handleProtectedModeException runs with this committed state.
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esi = newEsi;
            cpu.ecx = newEcx;
            // Advances eip by 4, one of the boundary values also listed in getPositions, before
            // delegating the fault.
            cpu.eip += 4;
            cpu.handleProtectedModeException(e);
            return 6;
        }

        //XOR ECX, ECX; PUSH ECX
        Segment ssSeg = ProtectedModeUCodeStaticMethods.seg0_nef_LOAD_SEG_SS_ss(cpu.ss);
        // The push address comes from the esp helper applied to a freshly reset address and the
        // current cpu.esp.
        int pushAddr = ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                cpu.esp);
        int ecx;
        int newEcx;
        // newEcx is captured inside this expression so the store fault handler and the final
        // commit can reuse it. The same value is loaded back as pushValue, the dword written at
        // pushAddr.
        int pushValue = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(newEcx = ProtectedModeUCodeStaticMethods.ecx_nef_STORE0_ECX_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx = cpu.ecx),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx))));
        try {
            ProtectedModeUCodeStaticMethods.memorywrite_hef_STORE0_MEM_DWORD_seg0_addr0_reg0(ssSeg,
                    pushAddr, pushValue);
        } catch (ProcessorException e) {
            //commit the instructions before the faulting store
            int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(memValue);
            int esi;
            int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi = cpu.esi),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi)));
            //Setting and storing the flags
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx)));
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx)));
            boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ECX_ecx(ecx),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ECX_ecx(ecx)));
            boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
            ProtectedModeUCodeStaticMethods.addr0_nef_ADDR_ESP_addr0_esp(ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET(),
                    cpu.esp);
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esi = newEsi;
            cpu.ecx = newEcx;
            cpu.eax = newEax;
            // Advances eip by 9, a later boundary than the load fault's 4, matching the wider set
            // of registers committed here.
            cpu.eip += 9;
            cpu.handleProtectedModeException(e);
            return 6;
        }

        // EAX's new value is formed only after the push store succeeds; cpu.eax itself is still
        // untouched until the final commit.
        int newEax = ProtectedModeUCodeStaticMethods.eax_nef_STORE0_EAX_reg0(memValue);
        //XOR ESI, ESI
        int esi;
        // Like ECX, ESI is read once and fed to both XOR operands. The captured esi is kept for
        // the jump fault handler.
        int newEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi = cpu.esi),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi)));

        //TEST EAX, EAX; JL rel8
        Segment cs = cpu.cs;
        // nextEIP is built from the current eip and 16, the same length getX86Length returns.
        // jumpOffset is loaded from the immediate 32.
        int nextEIP = ProtectedModeUCodeStaticMethods.eip_nef_EIP_UPDATE_eip_x86length(cpu.eip,
                16);
        int jumpOffset = ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_IB_immediate(32);
        boolean oflag = ProtectedModeUCodeStaticMethods.oflag_nef_BITWISE_FLAGS_O32();
        int testResult;
        // testResult is the AND-helper result of the new EAX with itself. It is kept so parity and
        // zero flags can be derived later, while sflag and oflag go straight to the jump helper.
        boolean sflag = ProtectedModeUCodeStaticMethods.sflag_nef_BITWISE_FLAGS_O32_reg0(testResult = ProtectedModeUCodeStaticMethods.reg0_nef_AND_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_EAX_eax(newEax),
                ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_EAX_eax(newEax)));
        int jumpTarget;
        try {
            // The JL helper gets cs, nextEIP, the offset and both flags, and returns the eip to
            // use. It may throw ProcessorException, which the handler below catches.
            jumpTarget = ProtectedModeUCodeStaticMethods.eip_nef_JL_O8_cs_eip_reg0_oflag_sflag(cs,
                    nextEIP, jumpOffset, oflag, sflag);
        } catch (ProcessorException e) {
            // ESI is recomputed here from the captured esi instead of reusing newEsi. Flags come
            // from testResult, and eip advances by 14 before delegating.
            int faultEsi = ProtectedModeUCodeStaticMethods.esi_nef_STORE0_ESI_reg0(ProtectedModeUCodeStaticMethods.reg0_nef_XOR_reg0_reg1(ProtectedModeUCodeStaticMethods.reg0_nef_LOAD0_ESI_esi(esi),
                    ProtectedModeUCodeStaticMethods.reg1_nef_LOAD1_ESI_esi(esi)));
            //Setting and storing the flags
            boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
            boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(testResult);
            boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(testResult);
            ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
            cpu.setOverflowFlag(oflag);
            cpu.setSignFlag(sflag);
            cpu.setZeroFlag(zflag);
            cpu.setParityFlag(pflag);
            cpu.setCarryFlag(cflag);
            cpu.esi = faultEsi;
            cpu.ecx = newEcx;
            cpu.eax = newEax;
            cpu.eip += 14;
            cpu.handleProtectedModeException(e);
            return 6;
        }
        //Setting and storing the flags
        boolean cflag = ProtectedModeUCodeStaticMethods.cflag_nef_BITWISE_FLAGS_O32();
        // Parity and zero are derived from the same testResult as sign, so all three reflect the
        // TEST of EAX.
        boolean pflag = ProtectedModeUCodeStaticMethods.pflag_nef_BITWISE_FLAGS_O32_reg0(testResult);
        boolean zflag = ProtectedModeUCodeStaticMethods.zflag_nef_BITWISE_FLAGS_O32_reg0(testResult);
        ProtectedModeUCodeStaticMethods.addr0_nef_MEM_RESET();
        cpu.setOverflowFlag(oflag);
        cpu.setSignFlag(sflag);
        cpu.setZeroFlag(zflag);
        cpu.setParityFlag(pflag);
        cpu.setCarryFlag(cflag);
        // eip is replaced by jumpTarget rather than incremented, so whatever the JL helper
        // returns, branch taken or not, fully sets the next instruction address.
        cpu.eip = jumpTarget;
        cpu.esi = newEsi;
        cpu.ecx = newEcx;
        cpu.eax = newEax;
        return 6; // executed 6 instructions
    }


    /**
     * 16 bytes, which matches the length passed to the eip helper in execute and the last entry of
     * getPositions.
     */
    public int getX86Length() {
        return 16;
    }

    /**
     * Six instructions, matching the value execute returns on every path.
     */
    public int getX86Count() {
        return 6;
    }

    /**
     * Builds a new 29-entry array on each call. Entry i pairs with entry i of getPositions, so
     * both arrays must keep the same length and order.
     */
    public int[] getMicrocodes() {
        return new int[]{
                    204,
                    272,
                    41,
                    207,
                    191,
                    203,
                    219,
                    41,
                    205,
                    191,
                    14,
                    229,
                    4872,
                    169,
                    155,
                    0,
                    203,
                    5,
                    311,
                    161,
                    0,
                    152,
                    192,
                    57,
                    191,
                    2,
                    8,
                    32,
                    105
                };
    }

    /**
     * Values never decrease, running 2, 4, 9, 12, 14, 16 with runs of five, five, six, five, four
     * and four entries (29 in total). The last value, 16, equals getX86Length, and 4, 9 and 14 are
     * the amounts execute adds to eip on its fault paths.
     */
    public int[] getPositions() {
        return new int[]{
                    2,
                    2,
                    2,
                    2,
                    2,
                    4,
                    4,
                    4,
                    4,
                    4,
                    9,
                    9, 
                    9, 
                    9, 
                    9, 
                    9,
                    12,
                    12,
                    12,
                    12,
                    12,
                    14,
                    14,
                    14,
                    14,
                    16,
                    16,
                    16, 
                    16
                };
    }
}
